/*
 * Handles the product lookup reply before a payment. It parses the JSON into a ProductEntity,
 * copies the name, id and price onto the SWPay, and builds a query string for the web pay page,
 * which it stores in SdkSession. It then hands the payment to sdk.sdkDispatcher. On a negative
 * reply it turns off the session default and shows the error message with the requested product
 * id.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.product.ProductEntity;
import com.alrerix.sx.request.HttpRequest;
import com.alrerix.sx.request.RequestManager;

import java.util.HashMap;
import java.util.Map;

class PayCallback implements ICallback<String> {
    final SWOutSdk sdk;
    final SWPay pay;
    final Activity activity;
    final String productId;

    PayCallback(SWOutSdk sdk, SWPay pay, Activity activity, String productId) {
        this.sdk = sdk;
        this.pay = pay;
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onPositive(String responseData) {
        ProductEntity productEntity = RequestManager.gson.fromJson(responseData, ProductEntity.class);
        if (productEntity != null) {
            String price = productEntity.getPrice();
            // This local productId, taken from the reply, shadows the field. The field keeps the
            // id that was requested, and onNegative uses it.
            String productId = productEntity.getProductId();
            String productName = productEntity.getProductName();
            String param = productEntity.getParam();

            pay.setProductName(productName);
            pay.setProductId(productId);
            pay.setPrice(price);
            pay.setContext(activity.getApplicationContext());

            Map<String, String> params = new HashMap<>();
            params.put("s", "PayApi.webPayViewNew");
            params.put("productName", productName);
            // If the pay object has no description, a fixed default text is sent in its place.
            if (!TextUtils.isEmpty(pay.getProductDesc())) {
                params.put("productDesc", pay.getProductDesc());
            } else {
                params.put("productDesc", "充值");
            }
            params.put("param", param);
            params.put("price", price);
            params.put("clineVersion", "v9.0");

            String queryString = null;

            // A failure while building the query string is printed and swallowed. The session URL
            // is then not updated, but dispatch below still runs.
            try {
                queryString = HttpRequest.buildQueryString(params, true);

                SdkSession.getInstance().initPxxUiUrl(queryString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(activity, "商品查询返回信息有误");
        }
        // This runs on both branches. When the reply gives a null product, the pay object is
        // dispatched with its earlier fields after the toast has been shown.
        sdk.sdkDispatcher.pay(activity, pay);
    }

    @Override
    public void onNegative(Bundle resultData) {
        SdkSession.getInstance().setDefaultEnabled(false);
        // With a null Bundle nothing is shown, though the session default has already been turned
        // off.
        if (resultData != null) {
            String msg = resultData.getString("errorMessage");
            ToastUtils.showToast(activity, String.format("%s, 商品id = %s", msg, productId));
        }
    }
}
