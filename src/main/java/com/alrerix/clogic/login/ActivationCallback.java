/*
 * Handles the ad-config response. When it parses, reports type2 "1" and carries a non-empty app id
 * and key, it initialises the ad plugin on the SDK's activity and stores the response's ad units
 * in the session as the product list.
 */
package com.alrerix.clogic.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.ad.AdPluginFactory;
import com.alrerix.sx.adconfig.AdConfigResponse;
import com.alrerix.sx.request.RequestManager;

class ActivationCallback implements ICallback<String> {
    final AlreRix sdk;

    ActivationCallback(AlreRix sdk) {
        this.sdk = sdk;
    }

    public void onPositive(String result) {
        AdConfigResponse resp = RequestManager.gson.fromJson(result, AdConfigResponse.class);
        if (resp != null) {
            String app_id = resp.getAppId();
            String app_key = resp.getAppKey();
            // All three conditions must hold; a missing id or key leaves the plugin uninitialised
            // and the product list unchanged.
            if ("1".equals(resp.getType2()) && !TextUtils.isEmpty(app_id) && !TextUtils.isEmpty(app_key)) {
                AdPluginFactory.getAdPlugin().init(this.sdk.activity, app_id, app_key);
                SdkSession.getInstance().setProductList(resp.getAdUnits());
            }
        }
    }

    public void onNegative(Bundle bundle) {
    }
}
