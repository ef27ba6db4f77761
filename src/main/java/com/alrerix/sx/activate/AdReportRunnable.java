/*
 * Runs on the main handler once a paid order's report delay has passed, and sends that report's
 * amount to the common ad SDK. When the configured ad SDK name is the TouTiao one, the fractional
 * part is cut off first.
 */
package com.alrerix.sx.activate;

import com.alrerix.clogic.in.helper.marketad.ActionSdk;
import com.alrerix.clogic.out.SWApplication;
import com.alrerix.sx.report.ReportDelay;

class AdReportRunnable implements Runnable {

    final PollCallback owner;
    final ReportDelay report;

    AdReportRunnable(PollCallback owner, ReportDelay report) {
        this.owner = owner;
        this.report = report;
    }

    @Override
    public void run() {
        String money = report.getMoney();
        // 头条sdk 上报时去掉金额的小数部分
        String adSdkName = AppMetaData.getAdSdkName(SWApplication.context);
        if ("SWTouTiaoActionSDK".equals(adSdkName)) {
            if (money.contains(".")) {
                // Everything from the first dot onward is dropped, so "6.00" becomes "6" and "6"
                // stays as it is.
                money = money.substring(0, money.indexOf("."));
            }
        }

        // 常规广告 sdk 支付上报
        ActionSdk commonAdApi = SWApplication.commonAdApi;
        // With no common ad API set, the report is dropped without notice.
        if (commonAdApi != null) {
            commonAdApi.reportPay(money);
        }
    }
}
