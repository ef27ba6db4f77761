/*
 * Chains two requests: the result of the hid lookup arrives in onSuccess, which stores it and then
 * issues an init request. That request's own anonymous ICallback decodes the RebateInit and its
 * RebateType list for the user's callback. flag only governs the loading indicator of that second
 * request. A failed lookup stops the chain and forwards its SWError unchanged.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sx.rebate2.RebateInitRequest2;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Second step of rebateInit when no cUid was given. It receives the hid, caches it on the SDK,
 * then sends the init request with that hid and cCri. cCri holds the hid the caller passed to
 * rebateInit.
 */
public class InitWithHidCallback implements SWCallback<String>
{
    public final RebateSdk sdk;
    public final Activity activity;
    public final String cUid;
    public final String cCri;
    public final SWCallback userCallback;
    public final boolean flag;

    public InitWithHidCallback(RebateSdk sdk, Activity activity, String cUid, String cCri, SWCallback userCallback, boolean flag)
    {
        this.sdk = sdk;
        this.activity = activity;
        this.cUid = cUid;
        this.cCri = cCri;
        this.userCallback = userCallback;
        this.flag = flag;
    }

    @Override
    public void onSuccess(String hid)
    {
        // Stored before the request is sent, so later RebateSdk calls with an empty hid fall back
        // to this value.
        sdk.currentHid = hid;
        // The looked-up hid fills the position that carries cUid in the direct init path of
        // rebateInit, and cCri takes the hid slot.
        RequestManager.request(new RebateInitRequest2(activity, hid,cCri), new ICallback<String>()
        {
            @Override
            public void onPositive(String rebateInit)
            {
                try
                {
                    RebateInit rebateInit1 = RequestManager.gson.fromJson(rebateInit, RebateInit.class);
                    Type pushType = new TypeToken<List<RebateInit.RebateType>>()
                    {
                    }.getType();
                    // Throws on a null RebateInit, and the catch reports that as code -1000.
                    List<RebateInit.RebateType> rebateTypeList = RequestManager.gson.fromJson(rebateInit1.getRebateTypes(), pushType);
                    rebateInit1.setRebateTypeList(rebateTypeList);
                    if (userCallback != null)
                        userCallback.onSuccess(rebateInit1);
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
        }, flag);
    }

    @Override
    public void onFail(SWError swError)
    {
        // When the lookup fails, no init request is made.
        if (userCallback != null)
            userCallback.onFail(swError);
    }
}
