/*
 * Decodes a store reply into a RebateStore, then decodes its embedded store list into Storelist
 * entries and attaches them before calling the user's callback. A failure in either decode, or a
 * negative reply, goes to onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStore;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

public class StoreCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public StoreCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            RebateStore rebateStore = RequestManager.gson.fromJson(data, RebateStore.class);
            // The TypeToken subclass preserves the generic element type for Gson.
            Type pushType=new TypeToken<List<RebateStore.Storelist>>(){}.getType();
            // rebateTypeList holds Storelist entries; a null RebateStore makes this line throw
            // into the catch.
            List<RebateStore.Storelist> rebateTypeList= RequestManager.gson.fromJson(rebateStore.getStorelistStr(),pushType);
            rebateStore.setStorelists(rebateTypeList);
            if (userCallback != null)
                userCallback.onSuccess(rebateStore);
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
