/*
 * Gates a caller's Runnable or callback on Android runtime permission checks. Requests go through
 * requestPermission or requestMultiPermission, which hand the request to ActivityCompat and keep
 * the callback in a static field. The host must forward its permission results to
 * onRequestPermissionsResult, which routes them by request code to the multi-permission callback
 * or to the single-permission slot. init and checkAndRequireWritePermission chain explanation
 * dialogs, the phone-state request and the storage request, and record denials in PrefsStore so
 * later calls run the Runnable without asking again. A new single-permission request overwrites
 * the slot, so only the latest one gets its callback.
 */
package com.alrerix.clogic.in.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrerix.clogic.in.widget.dialog.InfoDialog;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.dialog2.CustomDialog2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 权限申请 工具类
 */
public class PermissionUtil {

    public static final String TAG = "PermissionsUtil";

    /**
     * Callback for a single-permission request; one of the two methods is called for each result
     * delivered to the single slot.
     */
    public interface IOnPermissionCallback {

        void onPermissionDenied();

        void onPermissionGranted();
    }

    /**
     * Callback for requestMultiPermission; it receives the request code so one callback can tell
     * which map entry's result arrived, and unlike the single slot it stays registered after a
     * result.
     */
    public interface IOnMultiPermissionCallback {

        void onPermissionDenied(int requestCode);

        void onPermissionGranted(int requestCode);
    }

    /**
     * Request code shared by every single-permission request; it is public and non-final, and a
     * multi-permission map that reuses this value takes those results away from the single slot
     * because multi codes are checked first.
     */
    public static int SINGLE_PERMISSION_REQUEST_CODE = 10;

    /**
     * Request codes issued by requestMultiPermission, created lazily there and appended on every
     * call so onRequestPermissionsResult can recognise them.
     */
    public static List<Integer> mMultiPermissionsRequestCode;

    /**
     * Pending single-permission callback, set after each requestPermission call and cleared when
     * its result is routed.
     */
    public static IOnPermissionCallback mOnPermissionCallback;

    /**
     * Last callback passed to requestMultiPermission; a later call replaces it, and a result does
     * not clear it.
     */
    public static IOnMultiPermissionCallback mOnMultiPermissionCallback;


    /**
     * 先弹出说明框，确认后检查权限，若无写权限且未被禁用，请求权限。
     */
    public static void checkAndRequireWritePermission(Activity activity, Runnable runnable) {
        // The explanation dialog comes first; nothing is checked or requested until its action is
        // clicked.
        InfoDialog infoDialog = new InfoDialog(activity, "读取手机存储权限，用于存储您的设备信息在手机上，提高服务安全性、防止恶意程序及反作弊", new InfoDialog.ActionListener() {
            @Override
            public void onClick(View v) {
                final boolean hasStoragePermission =
                        PermissionUtil.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // A recorded storage denial counts the same as a grant, so a user who refused once
                // is not asked again and the Runnable runs straight away.
                boolean readStorageSwitch = PrefsStore.isStorageDisabled(activity);
                if (hasStoragePermission || readStorageSwitch) {
                    runnable.run();
                } else {
                    // Here the Runnable runs later from the permission result, on both grant and
                    // denial.
                    requireWritePermission(activity, runnable);
                }
            }
        });
        infoDialog.show();
    }

    /**
     * Treats every result other than PERMISSION_DENIED as granted, unlike isPermissionGranted,
     * which requires PERMISSION_GRANTED; a null activity or empty permission name returns false.
     */
    public static boolean checkSelfPermission(Activity activity, String permission) {
        if (activity == null || TextUtils.isEmpty(permission)) {
            return false;
        } else {
            return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED;
        }
    }

    /**
     * 申请读取设备id权限。
     */
    public static void init(final Activity activity, final Runnable runnable) {
        Log.i("xqx-test", "PermissionUtil init ...");
        // When the device or the app's target is below API 23, permissions are granted at install
        // time, so the Runnable runs with no dialog.
        if (isNeedToRequestPermission(activity)) {
            String from = AppMetaData.getAdSdkName(activity);
            // When the app's metadata names this SDK, the phone-state flow is skipped and only the
            // storage dialog is shown.
            if ("SWTouTiaoActionSDK".equals(from)) {
                checkAndRequireWritePermission(activity, runnable);
            } else {
                Log.i("xqx-test", "PermissionUtil isNeedToRequestPermission ...");
                // From API 29 (Q) the phone-state permission is not requested at all.
                if (isPhoneVersionAboveTen(activity)) {
                    Log.i("xqx-test", "PermissionUtil isPhoneVersionAboveTen ...");
                    runnable.run();
                } else {
                    Log.i("xqx-test", "PermissionUtil isPhoneVersionAboveTen else ...");
                    final boolean hasPhoneState = checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
                    boolean imeiPermissionSwitch = PrefsStore.isImeiDisabled(activity);
                    // Either an existing grant or an earlier recorded denial lets the Runnable run
                    // without asking.
                    if (hasPhoneState || imeiPermissionSwitch) {
                        runnable.run();
                    } else {
                        //显示提示
                        InfoDialog infoDialog = new InfoDialog(activity, "读取手机设备权限，用于保障您的账号安全，提高您的账号安全，防止账号被恶意篡改盗号，以避免给您造成不必要的损失", new PhoneStatePermissionListener(activity, runnable));
                        // On confirmation the listener requests READ_PHONE_STATE; a grant then
                        // leads to the storage dialog, and a denial records the flag and runs the
                        // Runnable.
                        infoDialog.show();
                    }
                }
            }

        } else {
            //无需申请权限，直接执行
            runnable.run();
        }
    }

    //api29及以上不请求IMEI权限
    public static boolean isPhoneVersionAboveTen(Activity activity) {
        // A null activity returns false.
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isExternalPermissionGranted(Context context) {
        // Uses the strict PERMISSION_GRANTED comparison of isPermissionGranted.
        return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isNeedToRequestPermission(Activity activity) {
        // Both the device and the app's target SDK must be at least API 23 (M) for runtime
        // permissions to apply; a null activity returns false, which callers treat as nothing to
        // request.
        return activity != null && (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPermissionGranted(Context context, String permissionType) {

        // An empty name is reported as not granted without querying the system.
        if (TextUtils.isEmpty(permissionType)) {
            return false;
        }

        int permissionCheck = ContextCompat.checkSelfPermission(context, permissionType);

        // Logging only; the return below decides the result.
        if (PackageManager.PERMISSION_DENIED == permissionCheck) {
            Logger.logDebug(permissionType + "is denied");
        } else if (PackageManager.PERMISSION_GRANTED == permissionCheck) {
            Logger.logDebug(permissionType + "is granted");
        }

        return permissionCheck == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Same device-level API 29 test as isPhoneVersionAboveTen.
     */
    public static boolean isSDK_INTVersionAboveTen(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isTargetVersionAboveTen(Activity activity) {
        // Compares the app's target SDK, not the device's, with API 29.
        return activity != null && (activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q);
    }

    /**
     * 返回权限请求结果
     *
     * @param requestCode  请求码
     * @param permissions  请求权限
     * @param grantResults 请求权限结果
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        // Stored callbacks fire only when the hosting activity's permission result handler calls
        // this method.
        Log.i("xqx-test", "PermissionUtil onRequestPermissionsResult: ...."+"requestCode = "+requestCode);
        // Results for multi-permission request codes go to the multi-permission callback.
        if (mOnMultiPermissionCallback != null && mMultiPermissionsRequestCode != null
                && mMultiPermissionsRequestCode.contains(requestCode)) {
            // Only the first grant result is read, since each request here asks for one
            // permission; an empty array counts as denied. Example: requestMultiPermission with
            // {20: CAMERA} records code 20, so a result with code 20 and grantResults
            // {PERMISSION_GRANTED} calls onPermissionGranted(20).
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mOnMultiPermissionCallback.onPermissionGranted(requestCode);
            } else {
                mOnMultiPermissionCallback.onPermissionDenied(requestCode);
            }
            // Returning here keeps a multi-permission result from also reaching the single slot.
            return;
        }
        // Other results go to the single-permission slot, which is cleared before the callback runs.
        if (mOnPermissionCallback != null) {
            // Any code not in the multi list lands here, not only SINGLE_PERMISSION_REQUEST_CODE.
            IOnPermissionCallback callback = mOnPermissionCallback;
            // Clearing before the call lets the callback start another request, as
            // remindPermissionUsage does, without its new slot being wiped afterwards.
            mOnPermissionCallback = null;
            // An empty result array, as with an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //通过
                callback.onPermissionGranted();
            } else {
                //拒绝
                callback.onPermissionDenied();
            }
        } else {
            // With no pending callback the result is only logged.
            Log.i(TAG, "PermissionUtil onRequestPermissionsResult: mOnPermissionCallback == null");
        }
    }

    /**
     * 提醒权限被拒的用途
     */
    public static void remindPermissionUsage(final Activity activity, String des, final String permission,
                                             final IOnPermissionCallback callback) {
        // Invalid arguments return without calling the callback, so the caller gets no result at
        // all.
        if (activity == null || TextUtils.isEmpty(permission) || TextUtils.isEmpty(des) || callback == null) {
            return;
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) { // 用户此前拒绝过该权限 且未勾选 "不再询问"
                // 构建弹框

                CustomDialog2 customDialog = new CustomDialog2(activity, des, "获取", false, new CustomDialog2.SimpleDialogCallback() {
                    @Override
                    public void onClick(View v) {
                        // Re-requests with the same callback, so its outcome arrives later through
                        // onRequestPermissionsResult.
                        requestPermission(activity, permission, callback);
                    }

                    @Override
                    public void onCancel(View v) {
                        callback.onPermissionDenied();
                    }
                });
                customDialog.show();
            } else {
                // When the system would not show a rationale, such as after "don't ask again", the
                // denial is passed on without a dialog.
                callback.onPermissionDenied();
            }
        }
    }

    /**
     * 申请多权限，每次只申请 map 中的第一个权限
     */
    public static void requestMultiPermission(Activity activity, Map<Integer, String> permissionsRequestCodeMap, IOnMultiPermissionCallback callback) {
        // A null activity or a null or empty map returns without requesting anything or storing
        // the callback.
        if (activity == null || permissionsRequestCodeMap == null || permissionsRequestCodeMap.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<Integer, String>> iterator = permissionsRequestCodeMap.entrySet().iterator();
        if (mMultiPermissionsRequestCode == null) {
            mMultiPermissionsRequestCode = new ArrayList<>();
        }

        // Only the first entry in the map's iteration order is requested; for a HashMap that order
        // is not insertion order.
        if (iterator.hasNext()) {
            Map.Entry<Integer, String> nextPermission = iterator.next();
            final Integer requestCode = nextPermission.getKey();
            // The code is recorded so that its result is routed to the multi callback.
            mMultiPermissionsRequestCode.add(requestCode);
            ActivityCompat.requestPermissions(activity, new String[]{nextPermission.getValue()}, requestCode);
        }

        mOnMultiPermissionCallback = callback;
    }

    /**
     * 申请权限
     *
     * @param activity           activity
     * @param permission         permission
     * @param permissionCallback permissionCallback
     */
    public static void requestPermission(Activity activity, String permission, IOnPermissionCallback permissionCallback) {
        Log.i("xqx-test", "PermissionUtil onRequestPermissionsResult: requestPermission");
        // No null or empty checks are made here; every call shares SINGLE_PERMISSION_REQUEST_CODE,
        // and a second call before the first result replaces the pending callback.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, SINGLE_PERMISSION_REQUEST_CODE);
        mOnPermissionCallback = permissionCallback;
    }

    /**
     * 申请权限，权限被拒后提醒用户该权限的用途
     *
     * @param activity       activity
     * @param permission     permission
     * @param remindDes      remindDes
     * @param resultCallback resultCallback
     */
    public static void requestPermissionAndRejectRemind(final Activity activity, final String permission, final String remindDes, final IOnPermissionCallback resultCallback) {
        // Invalid arguments return silently without calling resultCallback.
        if (activity == null || resultCallback == null || TextUtils.isEmpty(permission) || TextUtils.isEmpty(remindDes)) {
            return;
        }

        if (!isNeedToRequestPermission(activity)) {
            //不需要权限
            resultCallback.onPermissionGranted();
            return;
        }

        // 检查权限
        if (checkSelfPermission(activity, permission)) {
            // 有权限 返回成功
            resultCallback.onPermissionGranted();
        } else {
            // On denial, the rationale dialog may re-request once and forward that outcome to
            // resultCallback; a second denial ends the chain instead of reminding again.
            requestPermission(activity, permission, new IOnPermissionCallback() {
                @Override
                public void onPermissionDenied() {
                    remindPermissionUsage(activity, remindDes, permission, new IOnPermissionCallback() {
                        @Override
                        public void onPermissionDenied() {
                            resultCallback.onPermissionDenied();
                        }

                        @Override
                        public void onPermissionGranted() {
                            resultCallback.onPermissionGranted();
                        }
                    });

                }

                @Override
                public void onPermissionGranted() {
                    if (resultCallback != null) {
                        resultCallback.onPermissionGranted();
                    }
                }
            });
        }
    }

    /**
     * The Runnable runs on either outcome, and a denial also sets the storage-disabled flag that
     * checkAndRequireWritePermission reads to skip later requests.
     */
    public static void requireWritePermission(Activity activity, final Runnable runnable) {
        Log.i("xqx-test", "请求存储权限...");
        requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, new IOnPermissionCallback() {
            @Override
            public void onPermissionDenied() {
                Log.i("xqx-test", "请求存储权限...onPermissionDenied");
                // The flag is written only after the Runnable returns, so code inside the Runnable
                // still sees the old value.
                runnable.run();
                PrefsStore.setStorageDisabled(activity, true);
            }

            @Override
            public void onPermissionGranted() {
                Log.i("xqx-test", "请求存储权限...onPermissionGranted");
                runnable.run();
            }
        });
    }

    /**
     * Opens this app's system details screen, where permissions refused with "don't ask again" can
     * still be granted; any failure to start it is only printed.
     */
    public static void toAppSetting(Activity activity) {
        try {
            Intent localIntent = new Intent();
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri localUri = Uri.fromParts("package", activity.getPackageName(), null);
            localIntent.setData(localUri);
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty implementations of both methods, so a caller can override only the outcome it needs.
     */
    public abstract static class OnPermissionCallbackAdapter implements IOnPermissionCallback {

        @Override
        public void onPermissionDenied() {

        }

        @Override
        public void onPermissionGranted() {

        }
    }
}
