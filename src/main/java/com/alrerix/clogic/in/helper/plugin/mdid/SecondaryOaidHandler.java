/*
 * Backs the proxy for the fallback lookup that OaidHelper.fetchOaidFallback starts. Unlike
 * PrimaryOaidHandler, it never starts another lookup, so the retry chain ends here.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.PrefsStore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class SecondaryOaidHandler implements InvocationHandler {
    final Context context;
    final ICallback callback;
    SecondaryOaidHandler(Context context, ICallback cb) {
        this.context = context;
        this.callback = cb;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String mname = method.getName();
        if ("onOAIDGetComplete".equals(mname)) {
            String oaid = (String) args[0];
            Log.i("xqx-test", "invoke: onOAIDGetComplete2 = " + oaid);
            // The ID is stored, but resetOaid is not called here. The OaidFallbackCallback passed
            // in by PrimaryOaidHandler runs it in both onPositive and onNegative.
            PrefsStore.setOaid(context, oaid);
            if (callback != null) {
                callback.onPositive(oaid);
            }
        } else if ("onOAIDGetError".equals(mname)) {
            Log.i("xqx-test", "onOAIDGetError2: 获取OAID/AAID失败 ");
            // The library's error details are not forwarded. The callback gets an empty Bundle.
            if (callback != null) {
                callback.onNegative(new Bundle());
            }
        }
        return null;
    }
}
