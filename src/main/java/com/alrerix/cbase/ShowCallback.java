/*
 * Decodes a show reply into a RebateShow, then decodes its rebate list field into RebateList
 * entries and sets them back on the object before it reaches the user's callback. A failure in
 * either step, or a negative reply, goes to onFail.
 */
package com.alrerix.cbase;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateShow;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

public class ShowCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public ShowCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            RebateShow rebateShow = RequestManager.gson.fromJson(data, RebateShow.class);
            // An anonymous TypeToken subclass is how Gson receives the full List<RebateList> type.
            Type listType = new TypeToken<List<RebateShow.RebateList>>()
            {
            }.getType();
            // A null outer result from an empty body throws here and becomes code -1000.
            List<RebateShow.RebateList> rebateLists = RequestManager.gson.fromJson(rebateShow.getRebateListStr(), listType);
            rebateShow.setRebateList(rebateLists);
            if (userCallback != null)
                userCallback.onSuccess(rebateShow);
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
