/*
 * Decodes an init reply into a RebateInit, then decodes its rebate type field a second time into a
 * list of RebateType. That list is attached before the object is handed to the user's callback. A
 * failure in either decode, or a negative reply, goes to onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

public class InitCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public InitCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            RebateInit rebateInit = RequestManager.gson.fromJson(data, RebateInit.class);
            // The TypeToken subclass captures List<RebateType>, which erasure would hide from a
            // class literal.
            Type pushType = new TypeToken<List<RebateInit.RebateType>>()
            {
            }.getType();
            // A null RebateInit from an empty body throws here and ends in onFail with code -1000.
            List<RebateInit.RebateType> rebateTypeList = RequestManager.gson.fromJson(rebateInit.getRebateTypes(), pushType);
            rebateInit.setRebateTypeList(rebateTypeList);
            if (userCallback != null)
                userCallback.onSuccess(rebateInit);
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
