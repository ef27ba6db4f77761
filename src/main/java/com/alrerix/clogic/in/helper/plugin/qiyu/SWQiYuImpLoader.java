/*
 * Gives callers a customer-service SDK that is never null: the implementation SWReflectHelper
 * finds, otherwise a shared no-op.
 */
package com.alrerix.clogic.in.helper.plugin.qiyu;

import android.app.Activity;

import com.alrerix.clogic.in.helper.reflect.SWReflectHelper;

/**
 * 加载七鱼客服 sdk 实现，没有实现时返回空实现
 */
public class SWQiYuImpLoader {

    /**
     * Both methods do nothing, so calls are silently dropped.
     */
    private static final SWQiyuSdk emptySdk = new SWQiyuSdk() {
        @Override
        public void showCustomerServiceWindow(Activity activity, String totalPay) {
        }

        @Override
        public void toggleNotification(boolean on) {
        }
    };

    public static SWQiyuSdk getTargetSdk() {
        SWQiyuSdk sdk = SWReflectHelper.getQiyuSdk();
        return sdk != null ? sdk : emptySdk;
    }
}
