/*
 * Holds string constants used as request parameter keys and builds the file names and relative SD
 * card paths for the device id, the login token and the activation data. Each name method returns
 * DigestUtils.md5HexString of either a fixed seed or app metadata (game id, sw_ad_id, user id).
 * Each SD path joins bugaosuni, a subdirectory (the package name or the deviceid key) and such a
 * name.
 */
package com.alrerix.sx.activate;

import android.content.Context;

import java.io.File;

/**
 * 基础的数据类。定义外部需要的和内部使用的数据。
 */
public class StorageKeys {
    public static final String haha = "SW_saving_accounts";
    /**
     * Relative path prefix ending in a separator, shared by every SD path below. It is not final,
     * so changing it at runtime moves all of those paths.
     */
    public static String bugaosuni = "android" + File.separator + "data" + File.separator + "lorvovo" + File.separator;

    // 常用的
    static public final String sdkVersionName = "sdkversion"; // 版本
    static public final String sdkVersion = "v9.0"; // 版本
    static public final String serverId = "serverid"; // 区服ID
    static public final String gameId = "gameid"; // 游戏ID
    static public final String deviceId = "deviceid"; // 设备ID
    static public final String productId = "productid"; // 产品ID
    static public final String productName = "productname"; // 产品名
    static public final String marketOaid = "marketOaid";
    static public final String serverName = "servername"; // 游戏区服名
    static public final String roleIdentity = "rid";
    static public final String roleId = "roleid"; // 角色id
    static public final String roleName = "rolename"; // 角色名
    static public final String payType = "paytype"; // 充值类型
    static public final String cpName = "cname"; // 厂商名称
    static public final String gameOrderNo = "gamecno"; // 游戏订单号
    static public final String extraData = "extradata"; // 透传参数
    static public final String password = "password"; // 密码
    static public final String os = "os"; // 系统
    static public final String lang = "lang"; // 系统语言
    static public final String body = "body";
    static public final String cpOrderNo = "cno"; // CP订单号
    static public final String idCard=  "idcard"; // 身份证
    static public final String verify = "verify";
    static public final String isEmulator = "isemulator"; // 是否为模拟器运行
    static public final String hid = "hid";
    static public final String adult = "adult";
    static public final String data = "data";
    static public final String phone = "phone"; // 手机号
    static public final String platform = "platform";
    static public final String repassword = "repassword";
    static public final String type = "type";
    static public final String realName = "real"; // 真实姓名
    static public final String roleLevel = "rolelevel"; // 角色等级
    static public final String sign = "sign"; //签名
    static public final String totalPay = "totalpay";
    static public final String brand = "brand";
    static public final String appList = "applist";
    static public final String firstInstallTime = "firstinstalltime";
    static public final String time = "time";
    static public final String vipLevel = "viplevel";
    static public final String packageSize = "packagesize";
    static public final String appVersion = "appversion"; // 版本号
    static public final String androidId = "androidid";
    static public final String packageName = "packagename";

    static public final String imei = "imei";
    static public final String macAddress = "mac";
    static public final String osVersion = "osversion"; // 系统版本号
    static public final String operators = "operators";
    static public final String adId = "adid";

    static public final String oaid = "oaid";

    /**
     * The context is unused. The result is bugaosuni, then "deviceid", then the fixed device id
     * file name, so it is the same for every app.
     */
    public static String getDeviceIdPath(Context context) {
        return bugaosuni + deviceId + File.separator + getDeviceIdFileName();
    }

    /**
     * Digest of game id, sw_ad_id and user id joined with no separator; for example "12", "ab" and
     * "7" hash the string "12ab7". A null value becomes the text "null", and the key changes
     * whenever any of the three changes.
     */
    static public String getSignedFileKey(Context context) {
        String userId = PrefsStore.getUserId(context);
        return DigestUtils.md5HexString(String.format("%s%s%s", AppMetaData.getGameId(context),
                AppMetaData.getSwAdId(context), userId));
    }

    public static String getDeviceFilePath(Context context) {
        // Per-package path ending in the signed key, so different users of the same game get
        // different files.
        return bugaosuni + context.getPackageName() + File.separator + getSignedFileKey(context);
    }

    public static String getDeviceIdFileName() {//用来给放deviceid文件的
        return DigestUtils.md5HexString("suwandeviceidsavename");
    }

    public static String getLoginTokenFileName (){
        return  DigestUtils.md5HexString("suwanlogintokensavename");
    }

    public static String getActivateFlagPath (Context context){
        // Uses the same file name as the app-private flag file, under the package directory on the
        // SD card, so both copies follow sw_ad_id together.
        return bugaosuni + context.getPackageName() + File.separator + getActivateFlagFileName(context);
    }

    public static String getTokenFilePath(Context context) {
        // getLoginTokenPath supplies the file name here; getLoginTokenFileName is a separate fixed
        // name.
        return bugaosuni + context.getPackageName() + File.separator + getLoginTokenPath(context);
    }

    public static String getActivateTimeFileName (Context context){
        // The context is unused and the name is fixed, so unlike the flag, the stored time does
        // not move when sw_ad_id changes.
        return  DigestUtils.md5HexString("suwanactivatetimesavename");
    }

    public static String getActivateTimeSdPath (Context context){
        return bugaosuni + context.getPackageName() + File.separator + getActivateTimeFileName(context);
    }

    public static String getActivateFlagFileName(Context context) {

        String swadid = AppMetaData.getSwAdId(context);
        // A null or blank sw_ad_id falls back to a fixed seed so the flag file still gets a stable
        // name; otherwise the name is the digest of sw_ad_id itself.
        if (swadid == null || "".equals(swadid.trim())) {
            return DigestUtils.md5HexString("suwanactivateflagsavename");
        } else {
            return DigestUtils.md5HexString(swadid);
        }
    }

    public static String getLoginTokenPath(Context context) {
        String swAdId=AppMetaData.getSwAdId(context);
        // Game id and sw_ad_id are joined directly, so "12" and "ab" hash "12ab"; a null sw_ad_id
        // contributes the text "null".
        return  DigestUtils.md5HexString(AppMetaData.getGameId(context) + swAdId);
    }

    public static String getDeviceDirectLoginFileName (){
        return  DigestUtils.md5HexString("lorvovoDeviceDirectLoginSaveName");
    }
}
