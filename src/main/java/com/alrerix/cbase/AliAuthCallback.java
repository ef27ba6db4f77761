/*
 * Decodes a successful reply into a RebateAliAuth with the shared Gson instance and passes it to
 * the user's callback; parse failures and negative replies both go to onFail as an SWError from
 * sdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateAliAuth;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

public class AliAuthCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public AliAuthCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            // Gson yields null for an empty body, so onSuccess may receive null.
            RebateAliAuth aliAuth = RequestManager.gson.fromJson(data, RebateAliAuth.class);
            if (userCallback != null)
                userCallback.onSuccess(aliAuth);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A null bundle makes getError report code -1000.
            if (userCallback != null)
                userCallback.onFail(sdk.getError(null));
        }
    }

    @Override
    public void onNegative(Bundle bundle)
    {
        if (userCallback != null)
            userCallback.onFail(sdk.getError(bundle));
    }
}
