/*
 * Runs Android runtime-permission requests and hands each result to a callback kept in static
 * fields. requestPermission uses the fixed code 10 and stores one PermissionCallback.
 * requestMultiplePermissions stores a MultiPermissionCallback plus the codes it used.
 * onRequestPermissionsResult, which the host activity's result handler has to call, routes each
 * outcome to one of them. Because callback is a single slot, a second request made before the
 * first answer replaces the first callback; initPermissions and checkPermissionThenRun chain
 * dialogs and the helper callback classes so a denial can lead to an explanation and one more
 * request.
 */
package com.alrerix.sx.activate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alrerix.sx.dialog2.CustomDialog2;
import com.alrerix.sx.privacy.DevicePermissionDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PermissionUtil2 {
    private static final String TAG = "PermissionsUtil";

    /**
     * Fixed code for every single-permission request; results reach callback by exclusion from
     * pendingRequestCodes, not by matching this value.
     */
    private static int requestCode = 10;
    /**
     * Codes from requestMultiplePermissions still awaiting a result; the list is created lazily
     * and shrinks as results arrive.
     */
    private static List<Integer> pendingRequestCodes;

    private static PermissionCallback callback;

    private static MultiPermissionCallback multiCallback;

    // 判断系统是否为Android 10及以上
    public static boolean isAndroidQOrAbove(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= 29;
    }

    // 判断是否是较高系统版本
    public static boolean isPhoneVersionAboveTen(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= 29;
    }

    // 判断targetSdkVersion是否为29及以上
    public static boolean isTargetingQOrAbove(Activity activity) {
        return activity != null && activity
                .getApplicationInfo().targetSdkVersion >= 29;
    }

    /**
     * Runtime permissions apply only when both the target SDK and the device are at API 23 or
     * higher; below that, callers treat permissions as already granted.
     */
    public static boolean isMarshmallowOrAbove(Activity activity) {
        return activity != null && activity.getApplicationInfo().targetSdkVersion >= 23 && Build.VERSION.SDK_INT >= 23;
    }

    /**
     * Counts every result other than PERMISSION_DENIED as held, while checkPermission below
     * requires exactly PERMISSION_GRANTED. A null activity or an empty permission gives false.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        if(activity == null || TextUtils.isEmpty(permission)) {
            return false;
        }

        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_DENIED;
    }

    public static boolean checkPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
        if (PackageManager.PERMISSION_DENIED == checkSelfPermission) {
            Logger.logDebug(permission + "is denied");
        } else if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            Logger.logDebug(permission + "is granted");
        }

        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        return checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Returns without calling any callback when an argument is null or empty. On a denial,
     * RationaleCallback calls showRationale. If the user taps the dialog's button, the permission
     * is requested again with a ChainedCallback, whose result goes straight to permissionCallback.
     */
    public static void checkPermissionThenRun(Activity activity, String permission, String message,
                                              PermissionCallback permissionCallback)
    {
        if (activity == null || permissionCallback == null
                || TextUtils.isEmpty(permission) || TextUtils.isEmpty(message)) {
            return;
        }
        if (!isMarshmallowOrAbove(activity)) {
            permissionCallback.onPermissionGranted();
            return;
        }
        if (hasPermission(activity, permission)) {
            permissionCallback.onPermissionGranted();
            return;
        } else {

            // 请求被拒绝时，先展示权限说明再重新请求
            PermissionCallback PCallback = new RationaleCallback(permissionCallback, activity, message, permission);
            requestPermission(activity, permission, PCallback);
            return;
        }
    }

    /**
     * Opens this app's details screen in system settings; a failure to start it is printed and
     * ignored.
     */
    private static void openAppSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The storage-disabled flag is set by StorageCallback after a denial, and it keeps the request
     * from being repeated on later runs. runnable runs either here or from StorageCallback on
     * either answer.
     */
    static void checkStoragePermission(Activity activity, Runnable runnable) {
        // 1 .先判断是否被拒绝过，如果拒绝过则不需要申请了
        boolean hasStoragePermission = PermissionUtil2.hasPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean storageStateFlag = PrefsStore.isStorageDisabled(activity);
        if (!hasStoragePermission && !storageStateFlag) {
            // 2. 如果没有权限 申请存储权限
            PermissionUtil2.requestStoragePermission(activity, runnable);
        } else {
            // 已有存储权限或者被拒绝过的情况，则直接继续执行
            runnable.run();
        }
    }

    private static void requestStoragePermission(Activity activity, Runnable runnable) {
        Log.i("xqx-test", "请求存储权限...");

        StorageCallback storageCallback = new StorageCallback(runnable, activity);
        requestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", storageCallback);
    }

    /**
     * Three gates run runnable at once with no request: a runtime below 23; either of the two
     * listed ad SDK names, or SWBaiDuActionApi read raw as "true"; or a device at API 29 or
     * higher.
     */
    public static void initPermissions(final Activity activity, final Runnable runnable) {
        Log.i("xqx-test", "PermissionUtil init ...");
        // 是否是6.0及以上的系统
        if (!PermissionUtil2.isMarshmallowOrAbove(activity)) {
            runnable.run();
            return;
        } if ("SWTouTiaoActionSDK".equals(AppMetaData.getAdSdkName(activity))
                || "SWBaiDuActionSDK".equals(AppMetaData.getAdSdkName(activity))
                || "true".equals(AppMetaData.getMetaValue(activity, "SWBaiDuActionApi"))) {
            runnable.run();
            return;
        }

        Log.i("xqx-test", "PermissionUtil isNeedToRequestPermission ...");

        if (PermissionUtil2.isPhoneVersionAboveTen(activity)) {
            Log.i("xqx-test", "PermissionUtil isPhoneVersionAboveTen ...");
            runnable.run();
            return;
        } else {
            Log.i("xqx-test", "PermissionUtil isPhoneVersionAboveTen else ...");
        }

        boolean hadPhoneStatePermission = PermissionUtil2.hasPermission(activity, "android.permission.READ_PHONE_STATE");
        boolean imeiDisableSwitch = PrefsStore.isImeiDisabled(activity);

        Log.i("xqx-test", "init: hadPhoneStatePermission = " + hadPhoneStatePermission);
        Log.i("xqx-test", "init: imeiDisableSwitch = " + imeiDisableSwitch);

        // 在SDK内部统一申请权限
        if (!hadPhoneStatePermission && !imeiDisableSwitch) {
            Log.i("xqx-test", "需要展示提示");

            // SW_INFO_TEXT is read raw and replaces the built-in text when it is non-empty.
            String infoText = AppMetaData.getMetaValue(activity, "SW_INFO_TEXT");
            String message = null;
            if (TextUtils.isEmpty(infoText)) {
                message = "为确保您的游戏体验，我们将在您使用我们的服务过程中申请以下权限，届时您可以选择同意或者拒绝开启相关权限，若是拒绝则会影响部分功能:\n通话\n识别设备并保证游戏正常运行\n设备\n识别设备并保证游戏正常运行\n存储\n保存图片并体验游戏分享等功能";
            } else {
                message = infoText;
            }

            DevicePermissionDialog devicePermissionDialog = new DevicePermissionDialog(activity, message,
                       new PhoneStateClickListener(activity, runnable));

            devicePermissionDialog.show();

        } else {
            // 已有权限或者已禁用IMEI时不再申请权限
            Log.i("xqx-test", "5.0版本，不申请存储权限了，注册之后会询问是否授权");
            runnable.run();
        }
    }

    /**
     * 用户已拒绝，弹出提示框;仅允许第一次的时候弹出提示框
     * 在回调中需要判断用户是否允许
     *
     * @param activity
     * @param firstRefuseTips 第一次拒绝的提示框
     * @param permission
     * @param permissionCallback
     */
    public static void showRationale(final Activity activity, final String firstRefuseTips, final String permission,
                                     final PermissionCallback permissionCallback) {

        if (activity == null || TextUtils.isEmpty(permission) || TextUtils.isEmpty(firstRefuseTips) || permissionCallback == null) {
            return;
        }

        // This is true only after an earlier denial without the do-not-ask-again choice. When it
        // is false, as after a permanent denial, the callback gets a denial at once with no
        // dialog.
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

        // 首次拒绝，需要弹框说明
        if (shouldShow) {
            RationaleClickListener clickListener = new RationaleClickListener(activity, permission, permissionCallback);

            // The dialog's button re-requests through RationaleClickListener, and cancelling
            // reports a denial; both go to permissionCallback.
            CustomDialog2 customDialog = new CustomDialog2(activity, firstRefuseTips, "获取", false, clickListener);

            customDialog.show();
        } else {
            permissionCallback.onPermissionDenied();
        }
    }



    public static void requestPermission(Activity activity, String permission,
                                         PermissionCallback permissionCallback)
    {
        Log.i("xqx-test", "PermissionUtil onRequestPermissionsResult: " + "requestPermission");
        // The result arrives later via onRequestPermissionsResult, which uses whatever callback
        // holds at that time, so a newer request replaces this one's callback.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        callback = permissionCallback;
    }

    public static void requestMultiplePermissions(Activity activity, Map<Integer, String> permissionItems,
                                                  MultiPermissionCallback multiPermissionCallback) {
        // A null activity or a null or empty map does nothing and leaves multiCallback unchanged.
        // Only the first entry the iterator yields is requested, using its key as the request
        // code, and that code is recorded so its result is told apart from single requests.
        if (activity != null && permissionItems != null && !permissionItems.isEmpty()) {
            Iterator<Map.Entry<Integer, String>> iterator = permissionItems.entrySet().iterator();
            if (pendingRequestCodes == null) {
                pendingRequestCodes = new ArrayList<>();
            }

            if (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                int requestCode = entry.getKey();
                pendingRequestCodes.add(requestCode);
                ActivityCompat.requestPermissions(activity, new String[]{entry.getValue()}, requestCode);
            }

            multiCallback = multiPermissionCallback;
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("xqx-test", "PermissionUtil onRequestPermissionsResult: ....requestCode = " + requestCode);

        // Codes from requestMultiplePermissions go to multiCallback, all others to callback, which
        // is cleared before it runs. Only the first grant result is read. An empty result array,
        // as on a cancelled request, counts as a denial.
        if (multiCallback != null && pendingRequestCodes != null
                && pendingRequestCodes.remove(Integer.valueOf(requestCode))) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                multiCallback.onGranted(requestCode);
            } else {
                multiCallback.onDenied(requestCode);
            }
        } else if (callback != null) {
            PermissionCallback permissionCallback = callback;
            // Clearing the slot first lets the callback start a new request without the new
            // callback being wiped after it returns. This happens when RationaleCallback shows the
            // rationale and the dialog's button re-requests.
            callback = null;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionCallback.onPermissionGranted();
            } else {
                permissionCallback.onPermissionDenied();
            }
        } else {
            Log.i(TAG, "PermissionUtil onRequestPermissionsResult: mOnPermissionCallback == null");
        }
    }

    // Exposes helper for single permission lifecycle callbacks
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    // Provides callbacks for requests made with explicit request codes
    public interface MultiPermissionCallback {
        void onGranted(int data);

        void onDenied(int data);
    }

    // Offers optional no-op defaults for permission callbacks
    public abstract static class PermissionCallbackAdapter implements PermissionCallback {

        @Override
        public void onPermissionGranted() {

        }

        @Override
        public void onPermissionDenied() {

        }
    }
}
