/*
 * Tracks whether this install has been activated, keyed on the sw_ad_id metadata value.
 * saveActivateFlag and saveActivateTime write an AES-encrypted value to an app-private file and to
 * an SD card file, and the flag also goes to SharedPreferences. The getters read the app file
 * first and fall back to the SD file. They copy whichever copy they found to the other location,
 * then decrypt it. isActivated compares the decrypted flag with the current sw_ad_id, and
 * activate2 sends the activation request only when the two differ; checkActivate either runs
 * activate2 now or defers it to a click.
 */
package com.alrerix.sx.activate;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.sx.activate2.ActivateTask;
import com.alrerix.sx.request.RequestManager;

public class ActivateFlagHelper {
    /**
     * 当前设备是否激活
     */
    private static boolean isActivated(final Context context) {
        // getActivateFlag returns the decrypted flag, so a flag saved while sw_ad_id was "123"
        // reads back as "123" and matches. Once sw_ad_id becomes "456", the flag file name and the
        // preferences key change with it, so nothing is found and the device counts as not
        // activated.
        final String oldflag = getActivateFlag(context); //读取激活记录
        final String newflag = AppMetaData.getSwAdId(context); //读取sw_ad_id
        // A null or blank sw_ad_id returns false before the stored flag is looked at; for example
        // "  " trims to empty, so activate2 would send the request.
        if (newflag == null || "".equals(newflag.trim().toString())) {
            return false;
        } else {
            /*
            * 激活记录与sw_ad_id一致则认为已经激活
            * */
            return newflag.equals(oldflag);
        }
    }

    /**
     * 激活设备
     */
    static void activate2(final Context context) {
        // Clears any ActivateClickListener that checkActivate left in the session, so the deferred
        // activation does not stay registered after this call, whichever branch follows.
        SdkSession.getInstance().setClickListener(null);
        Logger.logDebug("ActivateFlagHelper activate() is called");
        // An activated device sends no request. Otherwise ActivateCallback stores the flag and
        // time only when the request succeeds, so after a failed request a later call sends it
        // again.
        if (isActivated(context)) {//已经激活
            Logger.logDebug("The device was already activated");
        } else {
            Logger.logDebug("The device is not activated");
            //激活
            RequestManager.request(new ActivateTask(context),
                    new ActivateCallback(context), false);
        }
    }

    /**
     * 获取激活时间
     */
    public static String getActivateTime2(final Context context) {
        Logger.logDebug("SwActivateFlagUtil getActivateTime() is called");
        // The result is the decrypted value written by saveActivateTime, a
        // System.currentTimeMillis string. When neither the app file nor the SD file holds a
        // value, the empty read result is returned undecrypted.
        String activatetime = null;
        //优先从app私有文件读取激活时间
        activatetime = FileStorage.readFile(context, StorageKeys.getActivateTimeFileName(context));
        // The two copies repair each other. A value found only on the SD card is restored to the
        // app file, and a value from the app file is rewritten to the SD card even if it is
        // already there.
        if (TextUtils.isEmpty(activatetime)) {
            Logger.logError("not get the activate time form the app file");
            // 没取到，然后从sd卡取激活时间
            activatetime = SdCardFiles.readSdFile(context, StorageKeys.getActivateTimeSdPath(context));
            if (TextUtils.isEmpty(activatetime)) {
                Logger.logError("not get the activate time from the sd card file");
            } else {
                Logger.logDebug("get the activate time from the sd card file");
                // sd卡取到激活时间，写入到app私有文件
                FileStorage.writeFile(context, StorageKeys.getActivateTimeFileName(context), activatetime);
            }
        } else {
            Logger.logDebug("get the activate time from the app file");
            // app私有文件取到激活时间，写入到sd卡
            SdCardFiles.writeSdFile(context, StorageKeys.getActivateTimeSdPath(context), activatetime);
        }

        // Decryption happens only after the copy steps, so both locations receive the ciphertext,
        // never the plain millisecond string.
        if (!TextUtils.isEmpty(activatetime)) {
            final AesCipher cipher = new AesCipher();
            activatetime = cipher.decrypt(activatetime);
        }

        return activatetime;
    }

    /**
     * 检查激活
     */
    public static void checkActivate(final Context context) {
        // Without order info, activation waits for a click on the listener stored in the session;
        // with order info it runs right away.
        if (SdkSession.getInstance().getOrderInfo() == null) {
            SdkSession.getInstance().setClickListener(new ActivateClickListener(context));
        } else {
            ActivateFlagHelper.activate2(context);
        }
    }

    /**
     *  读取激活标记
     */
    public static String getActivateFlag(final Context context) {
        String temp = "";
        Logger.logDebug("SwActivateFlagUtil getFlag() is called");

        //读取app私有文件
        temp = FileStorage.readFile(context, StorageKeys.getActivateFlagFileName(context));
        if (TextUtils.isEmpty(temp)) {
            Logger.logError("not get the activate flag form the app file");
            // 没取到，然后尝试到sd卡取激活标记
            temp = SdCardFiles.readSdFile(context, StorageKeys.getActivateFlagPath(context));
            if (TextUtils.isEmpty(temp)) {
                Logger.logError("not get the activate flag from the sd card file");
            } else {
                Logger.logDebug("get the activate flag from the sd card file");
                // sd卡取到激活标记，写入到app私有文件
                FileStorage.writeFile(context, StorageKeys.getActivateFlagFileName(context), temp);
            }
        } else {
            Logger.logDebug("get the activate flag from the app file");
            // app私有文件取到激活标记，写入到sd卡
            SdCardFiles.writeSdFile(context, StorageKeys.getActivateFlagPath(context), temp);
        }
        //从SharedPreference读取激活标记
        final String fileFlag = temp;
        // The preferences key is the raw sw_ad_id, while the flag file name is a digest of it from
        // StorageKeys, so all three lookups move together when sw_ad_id changes.
        temp = PrefsStore.getString(context, AppMetaData.getSwAdId(context));
        // The value returned comes from SharedPreferences, keyed by sw_ad_id, or else from the
        // flag read from the app file or the SD card above.
        if (!TextUtils.isEmpty(temp)) {
            Logger.logDebug("get the activate flag from the SharedPreference ");
        } else {
            Logger.logDebug("get the activate flag from the SharedPreference file");
            // A non-empty preferences value wins over the file value even when the two differ; the
            // file value is used only when preferences hold nothing under this key.
            temp = fileFlag;
        }
        // Whatever was found is written back to preferences as ciphertext before it is decrypted,
        // so a flag recovered only from the SD card reaches preferences as well as the app file.
        // An empty result is returned as is.
        if (!TextUtils.isEmpty(temp)) {
            // 写回SharedPreference
            PrefsStore.putString2(context, AppMetaData.getSwAdId(context), temp);
            final AesCipher cipher = new AesCipher();
            temp = cipher.decrypt(temp);
        }
        return temp;
    }

    /**
     * 保存激活的时间到手机存储空间
     */
    public static void saveActivateTime(final Context context) {
        // Each of the two writes is attempted whatever the other's outcome, and failures are only
        // logged, so one copy may exist without the other.
        Logger.logDebug("SwActivateFlagUtil saveActivateTime is called");
        // 保存激活的时间
        String activatetime = String.valueOf(System.currentTimeMillis());
        // 对激活的时间进行加密
        final AesCipher cipher = new AesCipher();
        activatetime = cipher.encrypt(activatetime);
        // 保存到app私有文件
        if (FileStorage.writeFile(context, StorageKeys.getActivateTimeFileName(context), activatetime))
            Logger.logDebug("save activate time to app file successfully");
        else Logger.logDebug("save activate time to app file failed");
        // 保存到sd卡
        if (SdCardFiles.writeSdFile(context, StorageKeys.getActivateTimeSdPath(context), activatetime))
            Logger.logDebug("save activate time to sd card file successfully");
        else Logger.logDebug("save activate time to sd card file failed");
    }

    /**
     * 保存激活标记到手机存储空间
     */
    public static void saveActivateFlag(Context context) {
        // The saved flag is the encrypted sw_ad_id itself, stored in the app file, the SD file and
        // preferences under the sw_ad_id key.
        Logger.logDebug("SwActivateFlagUtil saveFlag() is called");
        // 以sw_ad_id作为激活标记
        String temp = AppMetaData.getSwAdId(context);
        // 加密激活标记
        final AesCipher cipher = new AesCipher();
        // With a blank sw_ad_id the file name falls back to a fixed digest, but isActivated still
        // returns false because it checks the blank sw_ad_id first.
        temp = cipher.encrypt(temp);
        // 保存到app私有文件
        if (FileStorage.writeFile(context, StorageKeys.getActivateFlagFileName(context), temp))
            Logger.logDebug("save activate flag to app file successfully");
        else Logger.logDebug("save activate flag to app file failed");
        // 保存记录到sd卡
        if (SdCardFiles.writeSdFile(context, StorageKeys.getActivateFlagPath(context), temp))
            Logger.logDebug("save activate flag to sd card file successfully");
        else Logger.logDebug("save activate flag to sd card file failed");
        // 保存在SharedPreference
        PrefsStore.putString2(context, AppMetaData.getSwAdId(context), temp);
        Logger.logDebug("save activate flag to SharedPreference successfully");

    }

}
