/*
 * Adapts SWMdidSdkImp's OaidCallback so that every outcome ends in sdkImp.callActivate on the
 * stored context. Only a non-empty ID is saved with PrefsStore.setOaid, and it is saved before
 * activation runs. An error or an empty result therefore activates without writing a new ID.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.activate.PrefsStore;

class OaidSdkCallbackAdapter implements SWMdidSdkImp.OaidCallback {
    final SWMdidSdkImp sdkImp;
    final Context context;

    OaidSdkCallbackAdapter(SWMdidSdkImp sdkImp, Context context) {
        this.sdkImp = sdkImp;
        this.context = context;
    }

    @Override
    public void onError(String msg) {
        Log.d("SWMdidSdkImp", "onOtherError: " + msg);
        sdkImp.callActivate(context);
    }

    @Override
    public void onOaid(String oaid) {
        if (TextUtils.isEmpty(oaid)) {
            Log.i("SWMdidSdkImp", " support return oaid value is empty ");
            sdkImp.callActivate(context);
        } else {
            Log.i("SWMdidSdkImp", " support " + oaid);
            PrefsStore.setOaid(context, oaid);
            sdkImp.callActivate(context);
        }
    }
}
