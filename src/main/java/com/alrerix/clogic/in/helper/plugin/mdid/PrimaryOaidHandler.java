/*
 * Backs the proxy that OaidHelper.getOaid gives the library's getter interface, and chooses what
 * to do only by the name of the called method.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.util.Log;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.PrefsStore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class PrimaryOaidHandler implements InvocationHandler {
    final Context context;
    final ICallback callback;
    PrimaryOaidHandler(Context context, ICallback cb) {
        this.context = context;
        this.callback = cb;
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String mname = method.getName();
        if ("onOAIDGetComplete".equals(mname)) {
            // The ID is stored before resetOaid so the activation check can see it. It is stored
            // even when null, and the unparameterized callback then gets onPositive.
            String oaid = (String) args[0];
            Log.i("xqx-test", "invoke: onOAIDGetComplete = " + oaid);
            PrefsStore.setOaid(context, oaid);
            OaidHelper.resetOaid(context);
            if (callback != null) {
                callback.onPositive(oaid);
            }
        } else if ("onOAIDGetError".equals(mname)) {
            Log.i("xqx-test", "onOAIDGetError: 获取OAID/AAID失败 ");
            // Starts the second lookup and passes this handler to OaidFallbackCallback, which
            // reads its context and callback to finish the chain.
            OaidHelper.fetchOaidFallback(context, new OaidFallbackCallback(this));
        }
        return null;
    }
}
