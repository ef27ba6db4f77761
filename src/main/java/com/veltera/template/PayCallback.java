/*
 * Result handler passed to SWOutSdk.pay by PayClickListener; the success and failure bodies are
 * both empty, so pay results lead to no action here.
 */
package com.veltera.template;

import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;

class PayCallback implements SWCallback<Void> {

    final PayClickListener payClickListener;

    PayCallback(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    @Override
    public void onSuccess(Void data) {
    }

    @Override
    public void onFail(SWError error) {
    }
}
