/*
 * Decodes a successful claim reply into a RebateReceive and forwards it to the user's callback. A
 * decoding error becomes code -1000, and a negative reply carries its bundle's code and message
 * into onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateReceive;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

public class ReceiveCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public ReceiveCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            // An empty body yields null from Gson, and that null is reported as a success.
            RebateReceive rebateReceive = RequestManager.gson.fromJson(data, RebateReceive.class);
            if (userCallback != null)
                userCallback.onSuccess(rebateReceive);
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
        // Nothing happens when no callback was given.
        if (userCallback != null)
            userCallback.onFail(sdk.getError(bundle));
    }
}
