/*
 * Decodes an exchange-log reply in two passes: first the outer RebateExchangeLog, then its
 * embedded list field into ExchangeLog entries. Those entries are stored back on the same object
 * before it goes to the user's callback. A failure in either pass is reported through onFail with
 * code -1000.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateExchangeLog;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

public class ExchangeLogCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public ExchangeLogCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            RebateExchangeLog exchangeLogStr = RequestManager.gson.fromJson(data, RebateExchangeLog.class);
            // The anonymous TypeToken subclass keeps the generic element type, which a plain class
            // literal would lose to erasure.
            Type listType = new TypeToken<List<RebateExchangeLog.ExchangeLog>>()
            {
            }.getType();
            // If the outer decode produced null, this dereference throws and the catch reports the
            // failure.
            List<RebateExchangeLog.ExchangeLog> exchangeLogList = RequestManager.gson.fromJson(exchangeLogStr.getExchangeLogStr(), listType);
            exchangeLogStr.setExchangeLogList(exchangeLogList);
            if (userCallback != null)
                userCallback.onSuccess(exchangeLogStr);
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
