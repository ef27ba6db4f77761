/*
 * Builds the signed, encoded parameter set that each SDK request sends. getCommonParams gathers
 * device, app and session values into a ParamMap, which drops empty values. buildSignedParams
 * hashes those values in sorted key order into a "sign" entry. buildEncodedData and buildBundle
 * then turn the signed map into JSON, Base64 and a URL-encoded "data=" string. Subclasses supply
 * getUrl and may override the individual getters or getCommonParams to change what is sent.
 */
package com.alrerix.sx.request;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.Crypto;
import com.alrerix.sx.activate.DeviceInfoHelper;
import com.alrerix.sx.activate.DigestUtils;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.emulator.EmulatorDetector;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {

    protected Context context;
    protected Activity activity;

    /**
     * A null activity leaves both activity and context null, so every later context-based lookup
     * receives null.
     */
    public BaseRequest(Activity activity) {
        if(activity == null)
            return;
        else
            this.activity = activity;
        this.context = this.activity;
    }

    /**
     * This path never sets activity, so it stays null for requests built from a plain Context.
     */
    public BaseRequest(Context context) {
        if(context == null)
            return;
        this.context = context;
    }


    /**
     * Returns an empty string when there is no order info and the platform metadata equals one
     * fixed value, so putIfNotEmpty then omits "isemulator" entirely. Otherwise it returns the
     * detector's result in string form.
     */
    private String isEmulator() {

        String isEmulator = "";

        SdkSession sdkSession = SdkSession.getInstance();
        if (null == sdkSession.getOrderInfo() && "vivo".equals(AppMetaData.getPlatform(context))) {
            isEmulator = "";
        } else {
            isEmulator = isEmulator + EmulatorDetector.getInstance().detect(context);
        }

        return isEmulator;

    }

    /**
     * Each call rebuilds the common params, so "time" and the signature are recomputed and can
     * differ between two calls.
     */
    private ParamMap buildSignedParams() {

        ParamMap paramMap = getCommonParams();

        // The signature covers all values concatenated in key order
        String data = "";
        // Sorting makes the concatenation independent of HashMap order. For example, {time="100",
        // gameid="7"} gives the data "7100" before the suffix is added.
        List<String> keys = new ArrayList<String>(paramMap.keySet());
        Collections.sort(keys);

        for (String key : keys) {
            String s = paramMap.get(key);

            // The common params never set these keys, so this only applies when an override of
            // getCommonParams adds them. The encoded form both replaces the map value and enters
            // the signature.
            if ("password".equals(key) || "repassword".equals(key)) {
                s = Crypto.encode(s + Crypto.salt + s);
                paramMap.putIfNotEmpty(key, s);
            }

            data += s;
        }

        // Empty values never reach the map, so keys like "packagesize" and "applist" take no part
        // in the signature.
        String md5 = DigestUtils.md5HexString(data + "YOUR_SIGN_KEY");
        paramMap.putIfNotEmpty("sign", md5);

        return paramMap;
    }

    /**
     * Encoding order: the JSON goes to UTF-8 bytes, then to Base64 without line breaks, then is
     * URL-encoded so that '+', '/' and '=' survive form decoding. On failure data stays "", which
     * yields just "data=".
     */
    public String buildEncodedData() {

        Map<String, String> params = buildSignedParams();
        JSONObject json = new JSONObject(params);
        String raw_url = getUrl();
        String raw = json.toString();
        Logger.logDebug("url:"+ raw_url + "\n" + "rawRequest : " + raw);

        String data = "";
        try {
            data = java.net.URLEncoder.encode(new String(Base64.encode(json.toString().getBytes("utf-8"), Base64.NO_WRAP), "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String data1 = "data=" + data;

        return data1;
    }

    /**
     * Reads a JSON string stored under the given preference key and copies role and server fields
     * into the map. optString gives "" for absent fields, which putIfNotEmpty skips. Malformed
     * JSON throws before any put, leaving the map unchanged. The same map instance is returned.
     */
    protected ParamMap fillServerInfo( ParamMap paramMap, String productinfo) {

        String s = PrefsStore.getString(this.context, productinfo);
        if (!TextUtils.isEmpty(s)) {
            try {

                JSONObject param2 = new JSONObject(s);
                paramMap.putIfNotEmpty("serverid", param2.optString("serverId"));
                paramMap.putIfNotEmpty("servername", param2.optString("serverName"));
                paramMap.putIfNotEmpty("roleid", param2.optString("roleId"));
                paramMap.putIfNotEmpty("rolename", param2.optString("roleName"));
                paramMap.putIfNotEmpty("rolelevel", param2.optString("level"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return paramMap;
    }


    /**
     * Any getter returning null or "" silently drops its key from the request.
     */
    protected ParamMap getCommonParams() {

        ParamMap params = new ParamMap();
        params.putIfNotEmpty("gameid", getGameId());
        params.putIfNotEmpty("adid", getAdId());
        params.putIfNotEmpty("platform", getPlatform());
        // The entries for "packagesize" and "applist" are always empty, so putIfNotEmpty never
        // stores them.
        params.putIfNotEmpty("body", "acme");
        params.putIfNotEmpty("appversion", getAppVersion());
        params.putIfNotEmpty("packagename", DeviceInfoHelper.getPackageName(context));
        params.putIfNotEmpty("packagesize", "");
        params.putIfNotEmpty("deviceid", getDeviceId());

        params.putIfNotEmpty("imei", DeviceInfoHelper.getImei(context));
        params.putIfNotEmpty("oaid", PrefsStore.getOaid(context));
        params.putIfNotEmpty("mac", DeviceInfoHelper.getWifiMacAddress(context));
        params.putIfNotEmpty("androidid", DeviceInfoHelper.getAndroidId(context));


        params.putIfNotEmpty("os", getOs());
        params.putIfNotEmpty("osversion", getOsVersion());
        params.putIfNotEmpty("sdkversion", getSdkVersion());
        params.putIfNotEmpty("lang", getLang());
        params.putIfNotEmpty("brand", getBrand());
        params.putIfNotEmpty("firstinstalltime", DeviceInfoHelper.getFirstInstallTime(context));
        params.putIfNotEmpty("time", getTime());
        params.putIfNotEmpty("operators", DeviceInfoHelper.getOperatorType(context));
        params.putIfNotEmpty("isemulator", isEmulator());
        params.putIfNotEmpty("applist", "");

        return params;
    }

    protected String getDeviceId() {
        return DeviceInfoHelper.getDeviceId2(this.context);
    }


    protected String getGameId() {
        return AppMetaData.getGameId(context);
    }

    protected String getAdId() {
        return AppMetaData.getSwAdId(this.context);
    }

    protected String getPlatform() {
        return AppMetaData.getPlatform(this.context);
    }


    protected String getAppVersion() {
        return DeviceInfoHelper.getAppVersionCode(this.context);
    }

    protected String getBrand() {
        return DeviceInfoHelper.getDeviceModel();
    }

    protected String getSdkVersion() {
        return "v9.0";
    }

    protected String getOs() {
        return "android";
    }

    protected String getLang() {
        return DeviceInfoHelper.getLanguage2();
    }


    /**
     * Converts milliseconds to whole seconds by integer division, for example 12345678 ms becomes
     * "12345".
     */
    protected String getTime() {
        return "" + System.currentTimeMillis()/1000;
    }


    protected String getOsVersion() {
        return DeviceInfoHelper.getOsVersion();
    }

    public abstract String getUrl();

    public String getRebateUrl() {
        return "https://sdk.example/rebate/?";
    }

    /**
     * HttpRequest.sendRequest uses this value to choose a transport branch. Overriding it with
     * "POST_ANTI" forces a multipart body.
     */
    public String getHttpMethod() {
        return "POST";
    }


    /**
     * Applies the same encoding as buildEncodedData but also keeps the plain JSON under
     * "rawRequest" for logging. HttpRequest reads both keys.
     */
    public Bundle buildBundle() {

        Map<String, String> params = buildSignedParams();

        String data = "";
        String rawRequest = "";
        JSONObject json = new JSONObject(params);

        try {
            data = java.net.URLEncoder.encode(new String(Base64.encode(json.toString().getBytes("utf-8"), Base64.NO_WRAP), "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String requestParams = "data=" + data;
        rawRequest = json.toString();

        Bundle bundle = new Bundle();

        bundle.putString("data", requestParams);
        bundle.putString("rawRequest", rawRequest);

        return bundle;
    }


    public String getCommonUrl() {
        return "https://sdk.example/common/?";
    }
}
