/*
 * Receives the outcome of the fallback lookup that PrimaryOaidHandler starts. In both outcomes it
 * first reruns the activation check through OaidHelper.resetOaid and then passes the result to
 * that handler's callback. On failure it passes an empty Bundle, so the incoming details are
 * dropped.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

class OaidFallbackCallback implements ICallback<String> {
    final PrimaryOaidHandler handler;

    OaidFallbackCallback(PrimaryOaidHandler h) {
        this.handler = h;
    }

    @Override
    public void onPositive(String data) {
        OaidHelper.resetOaid(handler.context);
        if (handler.callback != null) {
            handler.callback.onPositive(data);
        }
    }

    @Override
    public void onNegative(Bundle data) {
        OaidHelper.resetOaid(handler.context);
        if (handler.callback != null) {
            handler.callback.onNegative(new Bundle());
        }
    }
}
