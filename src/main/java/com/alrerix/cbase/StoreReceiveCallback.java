/*
 * Decodes a successful store claim reply into a RebateStoreReceive for the user's callback. A
 * decoding error is reported through onFail as code -1000, and a negative reply as the code and
 * message from its bundle.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStoreReceive;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

public class StoreReceiveCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public StoreReceiveCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            // Gson returns null for an empty body, and that null then goes to onSuccess.
            RebateStoreReceive storeReceive = RequestManager.gson.fromJson(data, RebateStoreReceive.class);
            if (userCallback != null)
                userCallback.onSuccess(storeReceive);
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
        if (userCallback != null)
            userCallback.onFail(sdk.getError(bundle));
    }
}
