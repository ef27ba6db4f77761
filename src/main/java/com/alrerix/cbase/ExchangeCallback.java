/*
 * Decodes a successful exchange reply into a RebateExchange with the shared Gson instance and
 * forwards it to the user's callback; decoding errors and negative replies become SWError values
 * passed to onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchange;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

public class ExchangeCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public ExchangeCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            // Any exception from decoding lands in the catch below and is reported as code -1000.
            RebateExchange exchange = RequestManager.gson.fromJson(data, RebateExchange.class);
            if (userCallback != null)
                userCallback.onSuccess(exchange);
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
        // With a null callback the failure is dropped silently.
        if (userCallback != null)
            userCallback.onFail(sdk.getError(bundle));
    }
}
