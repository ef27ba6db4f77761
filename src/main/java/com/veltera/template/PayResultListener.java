/*
 * Prints the channel SDK's pay result through the PayRunnable's sdk: 223 means success, 221 cancel
 * and 222 failure; any other code is ignored.
 */
package com.veltera.template;

import com.sboran.game.sdk.SDKCallBackListener;

class PayResultListener implements SDKCallBackListener {

    final PayRunnable payContext;

    PayResultListener(PayRunnable payContext) {
        this.payContext = payContext;
    }

    @Override
    public void callBack(int requestCode, String callbackContent) {
        switch (requestCode) {
            case 223:
                payContext.sdk.printStr("支付成功");
                break;
            case 221:
                payContext.sdk.printStr("支付已取消");
                break;
            case 222:
                // Only the failure case appends callbackContent to its message.
                payContext.sdk.printStr("支付失败：msg=" + callbackContent);
                break;
            default:
                break;
        }
    }
}
