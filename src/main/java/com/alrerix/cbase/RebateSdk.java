/*
 * Single shared entry point that turns each rebate operation into one request sent through
 * RequestManager, paired with a reply callback that is given the SDK so it can build errors. Most
 * operations replace an empty hid with currentHid, which hid lookups store. rebateInit and
 * rebateOpenState instead run a hid lookup first when cUid is empty. Each request method reads an
 * optional trailing boolean that turns the loading indicator on by default. Two guard flags drop
 * repeated exchange and grab calls.
 */
package com.alrerix.cbase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.v6.RebateAliAuth;
import com.alrerix.clogic.out.v6.RebateAuthStatus;
import com.alrerix.clogic.out.v6.RebateExchange;
import com.alrerix.clogic.out.v6.RebateExchangeGrab;
import com.alrerix.clogic.out.v6.RebateExchangeLog;
import com.alrerix.clogic.out.v6.RebateInit;
import com.alrerix.clogic.out.v6.RebateReceive;
import com.alrerix.clogic.out.v6.RebateShow;
import com.alrerix.clogic.out.v6.RebateStore;
import com.alrerix.clogic.out.v6.RebateStoreCode;
import com.alrerix.clogic.out.v6.RebateStoreReceive;
import com.alrerix.clogic.out.v6.RebateUser;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sx.context.RebateParamsRequest;
import com.alrerix.sx.request.RequestManager;
import com.alrerix.sx.rebate2.AliAuthRequest;
import com.alrerix.sx.rebate2.AliAuthStatusRequest;
import com.alrerix.sx.rebate2.ExchangeAliRequest;
import com.alrerix.sx.rebate2.ExchangeConfGrabRequest;
import com.alrerix.sx.rebate2.ExchangeLogRequest;
import com.alrerix.sx.rebate2.RebateInitRequest2;
import com.alrerix.sx.rebate2.RebateReceiveRequest;
import com.alrerix.sx.rebate2.RebateShowRequest;
import com.alrerix.sx.rebate2.RebateStatusV6Request;
import com.alrerix.sx.rebate2.StoreCodeRequest;
import com.alrerix.sx.rebate2.StoreReceiveRequest;
import com.alrerix.sx.rebate2.StoreRequest;
import com.alrerix.sx.rebate2.UserRequest;

public class RebateSdk
{
    /**
     * 单例
     */
    private static RebateSdk instance;

    private RebateSdk()
    {

    }

    /**
     * Creates the instance on the first call. The null check is repeated inside the lock, so only
     * one of two threads racing past the outer check constructs the object.
     */
    public static RebateSdk getInstance()
    {
        if (instance == null)
            synchronized (RebateSdk.class)
            {
                if (instance == null)
                    instance = new RebateSdk();
            }
        return instance;
    }

    /**
     * 设置当前SDK用户的唯一标识
     *
     * @param userId
     */
    public void setUserId(String userId)
    {
        // Kept in currentUserId, which getUserId returns.
        this.currentUserId = userId;
    }

    /**
     * 获取hid
     *
     * @param activity
     * @param callback
     * @param isNeedLoading
     */
    public void getHid(Activity activity, final SWCallback<String> callback, boolean... isNeedLoading)
    {
        // With no flag given, loading is shown: getHid(a, cb) shows it and getHid(a, cb, false)
        // does not. Flags after the first are ignored.
        boolean needLoading = isNeedLoading.length > 0 ? isNeedLoading[0] : true;
        // HidCallback pulls the hid field out of the reply and hands it to callback.
        RequestManager.request(new RebateParamsRequest(activity), new HidCallback(this,callback), needLoading);
    }

    /**
     * Builds the SWError handed to failure callbacks. From a bundle it copies the "code" int
     * (default -1) and the "errorMessage" string (default empty). A null bundle, or a bundle read
     * that throws, gives code -1000 with one of two distinct fixed messages.
     */
    final SWError getError(Bundle cBundleError)
    {
        SWError error = new SWError();
        if (cBundleError != null)
        {
            try
            {
                error.setCode(cBundleError.getInt("code", -1));
                error.setMsg(cBundleError.getString("errorMessage", ""));
            }
            catch (Exception e)
            {
                // Only the message tells this -1000 apart from the null-bundle case.
                error.setCode(-1000);
                error.setMsg("未知异常1");
            }
        }
        else
        {
            error.setCode(-1000);
            error.setMsg("未知异常2");
        }
        return error;
    }

    /**
     * Written only by setUserId and read only by getUserId.
     */
    private String currentUserId;

    /**
     * Set by RebateInitHidCallback and CurrentHidCallback after a hid lookup. Most calls below
     * fall back to it when their hid argument is empty. It is null until one of those lookups
     * succeeds.
     */
    String currentHid;

    public String getUserId()
    {
        return currentUserId;
    }

    /**
     * Example: a cUid of null or "" triggers a hid lookup, and needLoading is carried to the init
     * that follows; any other cUid sends RebateInitRequest2 at once with cUid and hid.
     */
    public void rebateInit(Activity activity, String cUid, String hid, SWCallback<RebateInit> callback,boolean... isNeedLoading)
    {
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        if (TextUtils.isEmpty(cUid))
        {//未传cUid时先获取hid再初始化
            // The lookup itself always runs without a loading indicator; needLoading travels
            // inside RebateInitHidCallback instead.
            getHid(activity, new RebateInitHidCallback(this,activity, cUid, hid, callback, needLoading), false);
        }else{
            RequestManager.request(new RebateInitRequest2(activity, cUid, hid), new RebateInitDirectCallback(this,callback), needLoading);
        }
    }

    /**
     * Guard for rebateExchangeAli. It is set before the request is sent, and until
     * RebateExchangeCallback clears it on the reply, later calls return without any callback.
     */
    boolean exchangeCall = false;

    /**
     * Sends ExchangeLogRequest at once with an empty hid replaced by currentHid. With hid "" and
     * currentHid "h1" the request carries "h1"; before any lookup it carries null.
     */
    public void rebateExchangeLog(Activity activity, String cUid, String hid, String activityId, String playerId, SWCallback<RebateExchangeLog> callback, boolean... isNeedLoading)
    {
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;
        RequestManager.request(new ExchangeLogRequest(activity, cUid, newHid, activityId, playerId), new RebateExchangeLogCallback(this,callback), needLoading);
    }

    /**
     * Same hid fallback as the other calls; all remaining arguments, including token, headUrl and
     * platform, are passed to RebateReceiveRequest in order.
     */
    public void rebateReceive(Activity activity, String cUid, String hid, String activityId, String typeId, String playerId,
                              String token, String headUrl, String platform, SWCallback<RebateReceive> callback,
                              boolean... isNeedLoading)
    {
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;
        RequestManager.request(new RebateReceiveRequest(activity, cUid, newHid, activityId, typeId, playerId,
                token, headUrl, platform), new RebateReceiveCallback(this,callback), needLoading);
    }

    /**
     * Sends RebateShowRequest with platform, roleName and serviceName after the resolved hid;
     * RebateShowCallback handles the reply.
     */
    public void rebateShow(Activity activity, String cUid, String hid, String platform, String roleName, String serviceName, SWCallback<RebateShow> callback, boolean... isNeedLoading)
    {
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;
        RequestManager.request(new RebateShowRequest(activity, cUid, newHid, platform, roleName, serviceName), new RebateShowCallback(this,callback), needLoading);
    }

    /**
     * Unlike rebateInit, the hid lookup here honours needLoading, and the direct path sends the
     * caller's hid as given, with no currentHid fallback.
     */
    public void rebateOpenState(Activity activity,String cUid,String hid, final SWCallback<Boolean> callback,boolean... isNeedLoading){
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        if(TextUtils.isEmpty(cUid)){
            getHid(activity, new CurrentHidCallback(this,activity, hid, callback), needLoading);
        }else{
            // HolidayStatusCallback reports a reply that is not a JSON object as false rather than
            // as a failure.
            RequestManager.request(new RebateStatusV6Request(activity,cUid,hid),new HolidayStatusCallback(this,callback) ,needLoading);
        }
    }

    /**
     * Resolves hid the same way, then passes activityId, playerId, platform, roleName and
     * serverName to UserRequest.
     */
    public void rebateUser(Activity activity, String cUid, String hid, String activityId, String playerId, String platform, String roleName, String serverName, SWCallback<RebateUser> callback, boolean... isNeedLoading)
    {
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;

        RequestManager.request(new UserRequest(activity, cUid, newHid, activityId, playerId, platform, roleName, serverName), new RebateUserCallback(this,callback), needLoading);
    }

    /**
     * Sends ExchangeAliRequest with the hid fallback; robId, itemName, itemCount, goodCount and
     * sercet go through as given, and RebateExchangeCallback gets the reply.
     */
    public void rebateExchangeAli(Activity activity, String cUid, String hid, String playerId, String roleName, String serverName, String robId, String itemName, String itemCount, String goodCount, String sercet, SWCallback<RebateExchange> callback, boolean... isNeedLoading)
    {
        if (exchangeCall)
            return;
        exchangeCall = true;
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];

        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;
        RequestManager.request(new ExchangeAliRequest(activity, cUid, newHid, playerId, roleName, serverName, robId,
                itemName, itemCount, goodCount, sercet), new RebateExchangeCallback(this,callback), needLoading);
    }

    /**
     * Same shape as rebateExchangeAli, but without goodCount and sercet, and it sends
     * ExchangeConfGrabRequest instead.
     */
    public void rebateExchangeGrabAli(Activity activity, String cUid, String hid, String playerId, String roleName, String serverName, String robId, String itemName, String itemCount, SWCallback<RebateExchangeGrab> callback, boolean... isNeedLoading)
    {
        // Same guard as rebateExchangeAli but with its own flag, so the two exchanges do
        // not block each other.
        if (exchangeGrabCall)
            return;
        exchangeGrabCall = true;
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];

        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;
        RequestManager.request(new ExchangeConfGrabRequest(activity, cUid, newHid, playerId, roleName, serverName, robId,
                itemName, itemCount), new RebateExchangeGrabCallback(this,callback), needLoading);
    }

    /**
     * Guard for rebateExchangeGrabAli; it is set before the request is sent and cleared by
     * RebateExchangeGrabCallback on the reply.
     */
    boolean exchangeGrabCall = false;

    /**
     * Takes uid where most calls take cUid and forwards it as the first identity argument; hid
     * falls back to currentHid before the loading flag is read.
     */
    public void rebateAliAuth(Activity activity, String uid, String hid, String cToken, SWCallback<RebateAliAuth> callback, boolean... isNeedLoading)
    {

        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;

        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];

        RequestManager.request(new AliAuthRequest(activity, uid, newHid, cToken), new RebateAliAuthCallback(this,callback), needLoading);
    }

    /**
     * The five c-prefixed values pass to AliAuthStatusRequest unchanged and in order.
     */
    public void rebateAuthStatus(Activity activity, String uid, String hid, String cArd, String cEil, String cInn, String cRik, String cCen, SWCallback<RebateAuthStatus> callback, boolean... isNeedLoading)
    {


        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;

        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];

        RequestManager.request(new AliAuthStatusRequest(activity, uid, newHid, cArd, cEil, cInn, cRik, cCen), new RebateAuthStatusCallback(this,callback), needLoading);
    }

    /**
     * The store calls take appId in the slot that other calls use for cUid, and they apply the
     * same hid fallback.
     */
    public void rebateStore(Activity activity, String appId, String hid , String channelId,String cvc,String open,SWCallback<RebateStore> callback, boolean... isNeedLoading){
        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        RequestManager.request(new StoreRequest(activity,appId,newHid,channelId,cvc,open),new RebateStoreCallback(this,callback),needLoading);
    }

    public void rebateStoreCode(Activity activity, String appId, String hid , String channelId,String cvc,SWCallback<RebateStoreCode> callback, boolean... isNeedLoading){
        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        // Store codes go to RebateStoreCallback2, a different reply handler from the one
        // rebateStore uses.
        RequestManager.request(new StoreCodeRequest(activity,appId,newHid,channelId,cvc),new RebateStoreCallback2(this,callback),needLoading);
    }

    public void rebateStoreReceive(Activity activity, String appId, String hid , String channelId,String cvc,String gift,String openid,String playerid,String sid,SWCallback<RebateStoreReceive> callback, boolean... isNeedLoading){
        String newHid = TextUtils.isEmpty(hid) ? currentHid : hid;
        boolean needLoading = true;
        if(isNeedLoading.length > 0)
            needLoading = isNeedLoading[0];
        // gift, openid, playerid and sid follow cvc in the StoreReceiveRequest argument list.
        RequestManager.request(new StoreReceiveRequest(activity,appId,newHid,channelId,cvc,gift,openid,playerid,sid),new RebateStoreReceiveCallback(this,callback),needLoading);
    }


}
