/*
 * Decodes a successful grab-exchange reply into a RebateExchangeGrab and forwards it to the user's
 * callback; decoding errors and negative replies reach onFail as SWError values from sdk.getError.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchangeGrab;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

public class ExchangeGrabCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public ExchangeGrabCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            // Gson maps an empty body to null, which is then passed on as a success.
            RebateExchangeGrab exchange = RequestManager.gson.fromJson(data, RebateExchangeGrab.class);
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
        // In getError, a missing code entry defaults to -1 and a missing errorMessage to an empty
        // message.
        if (userCallback != null)
            userCallback.onFail(sdk.getError(bundle));
    }
}
