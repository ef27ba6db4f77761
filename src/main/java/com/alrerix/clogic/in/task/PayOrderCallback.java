/*
 * Handles the order-creation response for the pay activity. On success it parses the JSON into a
 * PayOrderEntity, stores the order number and a started flag on the activity, and loads the
 * returned URL in the activity's web view. When a user is signed in, it also saves a payment row.
 * On failure it shows the server's error message as a toast.
 */
package com.alrerix.clogic.in.task;

import android.os.Bundle;

import com.alrerix.clogic.in.helper.room.SWDataBaseManager;
import com.alrerix.clogic.in.helper.room.SWPayEntity2;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.activate.ToastUtils;
import com.alrerix.sx.payorder.PayOrderEntity;
import com.alrerix.sx.request.RequestManager;

class PayOrderCallback implements ICallback<String> {
    final SWPxxActivity activity;

    PayOrderCallback(SWPxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(String response2Result) {
        // Gson returns null for empty input, which leads to the else branch; malformed JSON throws
        // here instead.
        PayOrderEntity orderEntity = RequestManager.gson.fromJson(response2Result, PayOrderEntity.class);
        if (orderEntity != null) {
            activity.payOrder = orderEntity.getCno();
            activity.payStarted = true;
            activity.webView.loadUrl(orderEntity.getUrl());
            SWPayEntity2 entity = new SWPayEntity2();
            SWUser user = SdkSession.getInstance().getUser();
            // Without a session user, no payment row is written, but the payment page still loads.
            if (user != null) {
                entity.setUserId(user.getUserId());
                entity.setOrderId(activity.payOrder);
                entity.setPrice(orderEntity.getPrice());
                entity.setPayType(orderEntity.getPayType());
                SWDataBaseManager.getInstance().getPayDao().insertPay(entity);
            }
        }
        else {
            ToastUtils.showToast(activity, "下单返回数据有误");
        }
    }

    @Override
    public void onNegative(Bundle extra) {
        // A null bundle ends silently, with no toast.
        if (extra != null) {
            ToastUtils.showToast(activity, extra.getString("errorMessage"));
        }
    }
}
