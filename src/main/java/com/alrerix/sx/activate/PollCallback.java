/*
 * Reads a polled order status for one order ID. When the server reports the order as paid, it
 * schedules the ad SDK reports, removes the local pay row, reports the payment to the CPS target
 * SDK and signals init success on the SdkSession. An unpaid first poll posts a PollRetryRunnable
 * five minutes later, and that retry is created with keepPolling true. An unpaid retry simply
 * removes the order, so each order is polled at most twice.
 */
package com.alrerix.sx.activate;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.cps.SWCpsImpLoader;
import com.alrerix.clogic.in.helper.room.SWDataBaseManager;
import com.alrerix.clogic.in.helper.room.SWPayEntity2;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.report.PayReportEntity;
import com.alrerix.sx.report.ReportDelay;
import com.alrerix.sx.request.RequestManager;

import java.util.List;

class PollCallback implements ICallback<String> {

    final SdkSession owner;
    final String orderId;
    final boolean keepPolling;

    PollCallback(SdkSession owner, String orderId, boolean keepPolling) {
        this.owner = owner;
        this.orderId = orderId;
        this.keepPolling = keepPolling;
    }

    @Override
    public void onPositive(String orderStatus) {
        // Null JSON input gives a null entity here, and the callback then returns without deleting
        // or retrying.
        PayReportEntity info = RequestManager.gson.fromJson(orderStatus, PayReportEntity.class);
        if (info == null) {
            return;
        }
        // status: 2.已支付
        int status = info.getStatus();
        final int STATUS_PAID = 2;
        // 服务器确认支付成功之后, 再调用渠道上报.
        if (status == STATUS_PAID) {
            // 查看这个有没有
            SWPayEntity2 swPayEntity = SWDataBaseManager.getInstance().getPayDao().getPayByOrderId(orderId);
            // Reporting happens only when the order is still in the local database, which keeps an
            // order already handled and deleted from being reported twice.
            if (swPayEntity != null) {
                String orderAmount = info.getPrice();
                List<ReportDelay> reportDelays = info.parseReports();
                if (reportDelays != null && reportDelays.size() > 0) {
                    for (int i = 0; i < reportDelays.size(); i++) {
                        ReportDelay reportDelay = reportDelays.get(i);
                        // Each report is posted after its own delay in seconds, so getDelay() of 5
                        // fires at 5000 ms; null entries are skipped.
                        if (reportDelay != null) {
                            // 对广告sdk 上报
                            owner.mainHandler.postDelayed(new AdReportRunnable(this, reportDelay), reportDelay.getDelay() * 1000L);
                        }
                    }
                } else {
                    Log.i("xqx-test", "report is empty");
                    Logger.logDebug("report is empty");
                }

                // 删除这条已经上传的支付订单
                owner.deleteOrderFromDb(orderId);

                // 渠道支付回调上报

                // 拿到支付的渠道
                String channel = info.getPayType();
                // The session's shared payInfo is changed here, so the channel must be set before
                // payWithExtras reads that object.
                owner.payInfo.setChannel(channel);
                String payTime = info.getPayTime();

                // The server price wins and the stored local price is the fallback; for example
                // "12.50" is sent as "12".
                String money = TextUtils.isEmpty(orderAmount) ?
                        swPayEntity.getPrice() :
                        orderAmount;
                //去除小数部分
                if (money.contains(".")) {
                    money = money.substring(0, money.indexOf("."));
                }

                SWCpsImpLoader.getTargetSdk().payWithExtras(owner.payInfo.getContext(),
                        owner.payInfo, orderId, money, payTime);
            }
            // The delete runs again outside the check, so a paid order is always removed, even if
            // it had no local row.
            owner.deleteOrderFromDb(orderId);

            // After logout the success callback is suppressed, though the order has already been
            // deleted.
            if (owner.loggedOut) {
                return;
            }

            if (owner.initCallback != null) {
                owner.initCallback.onSuccess(null);
            }

        } else {
            // 首次查询未支付时, 5分钟后再查询一次
            if (!keepPolling) {
                // A value of 300000 ms gives the single delayed retry.
                final long delayMillis = 5 * 60 * 1000;
                owner.mainHandler.postDelayed(new PollRetryRunnable(this), delayMillis);
            } else {
                // The order is dropped after the second unpaid result; nothing is reported to the
                // init callback in this case.
                owner.deleteOrderFromDb(orderId);
                if (owner.loggedOut) {
                    return;
                }
            }
        }
    }

    @Override
    public void onNegative(Bundle extra) {
        // A toast is shown only when both a context and an extra bundle exist; the message is read
        // from the "errorMessage" key.
        if (owner.payInfo.getContext() != null) {
            // 提示具体的错误信息
            if (extra != null) {
                ToastUtils.showToast(owner.payInfo.getContext(), extra.getString("errorMessage"));
            }
        }
    }
}
