package com.alrerix.cbase;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sdk.callback.SWCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the "hid" field is read from the reply. A reply without it still succeeds, with an empty
 * string as the hid.
 */
public class HidCallback implements ICallback<String>
{
    public final RebateSdk sdk;
    public final SWCallback userCallback;

    public HidCallback(RebateSdk sdk, SWCallback userCallback)
    {
        this.sdk = sdk;
        this.userCallback = userCallback;
    }

    @Override
    public void onPositive(String data)
    {
        try
        {
            JSONObject rebateInit = new JSONObject(data);
            String hid = rebateInit.optString("hid", "");
            if (userCallback != null)
                userCallback.onSuccess(hid);
        }
        catch (JSONException e)
        {
            // Malformed JSON becomes the generic -1000 error. Here the user callback is
            // null-checked before use.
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
