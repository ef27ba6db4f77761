/*
 * Handles the server's product lookup for a payment. The JSON reply is parsed into a ProductEntity
 * whose name, id and price overwrite those on the SWPay. A query string for the web pay view is
 * built from these values and stored in SdkSession, and then the dispatcher's pay is started. A
 * failed lookup shows the server message together with the requested product id.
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

class ProductCheckCallback implements ICallback<String> {
    protected final String productId;
    protected final Activity activity;
    protected final SWOutSdk sdk;
    protected final SWPay pay;

    ProductCheckCallback(SWOutSdk sdk, SWPay pay, Activity activity, String productId) {
        this.sdk = sdk;
        this.pay = pay;
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onPositive(String data) {

        // Gson returns null for a null or empty string, which leads to the toast branch. Malformed
        // JSON throws instead and is not caught here.
        ProductEntity returnData =
                RequestManager.gson.fromJson(data, ProductEntity.class);
        if (null != returnData) {
            String amount = returnData.getPrice();
            // This local shadows the field: the server's id goes into the SWPay and the query,
            // while the field keeps the requested id for the error toast.
            String productId = returnData.getProductId();
            String param = returnData.getParam();
            String productName = returnData.getProductName();
            pay.setProductName(productName);
            pay.setProductId(productId);
            pay.setPrice(amount);

            pay.setContext(activity.getApplicationContext());
            Map<String, String> extraMap = new HashMap<String, String>();
            extraMap.put("s", "PayApi.webPayViewNew");
            extraMap.put("productName", productName);
            // A null or empty description falls back to a fixed default label.
            if (TextUtils.isEmpty(pay.getProductDesc())) {
                extraMap.put("productDesc", "充值");
            } else {
                extraMap.put("productDesc", pay.getProductDesc());
            }

            extraMap.put("param", param);
            extraMap.put("price", amount);
            extraMap.put("clineVersion", "v3.0");

            try {
                // If building the string throws, the exception is only printed, SdkSession is not
                // updated, and pay still starts.
                String pxxUiUrl = HttpRequest.buildQueryString(extraMap, true);
                SdkSession.getInstance().initPxxUiUrl(pxxUiUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            sdk.sdkDispatcher.pay(activity, pay);
        } else {
            ToastUtils.showToast(activity, "商品查询返回信息有误");
        }

    }

    @Override
    public void onNegative(Bundle data) {
        // A null Bundle shows nothing.
        if (data != null) {
            ToastUtils.showToast(activity,
                    String.format(
                            "%s, 商品id = %s",
                            data.getString("errorMessage"),
                            productId
                    ));
        }
    }
}
