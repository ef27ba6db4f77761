/*
 * Decodes a successful reply into a RebateAuthStatus with the shared Gson instance for the user's
 * callback; a parse failure or a negative reply reaches onFail as an SWError built by
 * sdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateAuthStatus;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

public class AuthStatusCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public AuthStatusCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {

            // An empty body decodes to null under Gson, and onSuccess then receives that null.
            RebateAuthStatus authStatus = RequestManager.gson.fromJson(data, RebateAuthStatus.class);
            if (userCallback != null)
                userCallback.onSuccess(authStatus);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (userCallback != null)
                userCallback.onFail(sdk.getError(null));
        }

    }

    @Override
    public void onNegative(Bundle bundle)
    {
        // The bundle's code and errorMessage entries become the SWError; with no bundle the code
        // is -1000.
        if (userCallback != null)
            userCallback.onFail(sdk.getError(bundle));
    }
}
