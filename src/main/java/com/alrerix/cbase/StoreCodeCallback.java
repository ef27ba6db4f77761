/*
 * Decodes a store-code reply into a RebateStoreCode, then decodes its gift list field into
 * GiftList entries and stores them on the object before passing it to the user's callback.
 * Decoding errors and negative replies go to onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateStoreCode;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

public class StoreCodeCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public StoreCodeCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            RebateStoreCode storeCode = RequestManager.gson.fromJson(data, RebateStoreCode.class);
            // The TypeToken subclass carries List<GiftList> past erasure, so Gson builds typed
            // entries.
            Type pushType=new TypeToken<List<RebateStoreCode.GiftList>>(){}.getType();
            // If the outer decode gave null, this call throws and the catch reports code -1000.
            List<RebateStoreCode.GiftList> rebateTypeList= RequestManager.gson.fromJson(storeCode.getGiftListStr(),pushType);
            storeCode.setGiftLists(rebateTypeList);
            if (userCallback != null)
                userCallback.onSuccess(storeCode);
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
