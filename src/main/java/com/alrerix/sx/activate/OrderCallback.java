/*
 * Handles the server's reply to an order request for an SdkSession. An empty reply fails the
 * session's init callback. A non-empty reply schedules a status poll, through PollRunnable on the
 * session's main handler, for every pay row stored in the local database.
 */
package com.alrerix.sx.activate;

import android.text.TextUtils;

import com.alrerix.clogic.in.helper.room.SWDataBaseManager;
import com.alrerix.clogic.in.helper.room.SWPayEntity2;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

import java.util.List;

class OrderCallback implements SWCallback<String> {

    final SdkSession owner;

    OrderCallback(SdkSession owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        // An empty or null reply counts as "no order returned": the init callback gets error -1
        // and no polling starts.
        if (TextUtils.isEmpty(result)) {
            if (owner.initCallback != null) {
                final SWError error = new SWError(-1, "没有返回订单");
                owner.initCallback.onFail(error);
            }
        } else {
            // The reply content is not parsed; which orders get polled depends only on the locally
            // stored pay rows.
            List<SWPayEntity2> payEntities = SWDataBaseManager.getInstance().getPayDao().getAllPays();
            if (payEntities != null && payEntities.size() > 0) {
                int size = payEntities.size();
                int delay = 0;
                for (int i = 0; i < size; i++) {
                    SWPayEntity2 entity = payEntities.get(i);
                    String orderId = entity.getOrderId();
                    // 30秒后开始查询订单状态, 每单间隔2秒
                    owner.mainHandler.postDelayed(new PollRunnable(this, orderId), delay + 30000);
                    // Polls are staggered, so orders 0, 1 and 2 are queried at 30000, 32000 and
                    // 34000 ms, which keeps the requests from firing together.
                    delay += 2000;
                }
            }
        }
    }

    @Override
    public void onFail(SWError error) {
        if (owner.initCallback != null) {
            owner.initCallback.onFail(error);
        }
    }
}
