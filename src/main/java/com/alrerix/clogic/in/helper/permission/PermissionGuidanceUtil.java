/*
 * Asks for Android runtime permissions through XXPermissions and, when a permission is denied for
 * good, keeps a blocking dialog up until the user grants it in system settings. request hands the
 * result to PermissionRequestCallback, which can call showGotoSetting. That method stores the
 * failed list and the callback in static fields, which onCreateDialog and onResume read, and then
 * shows the fragment. Choosing cancel in the dialog exits the game process.
 */
package com.alrerix.clogic.in.helper.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alrerix.clogic.in.helper.SWAppUtil;
import com.alrerix.sdk.callback.SWPermsCallback;

import java.util.List;

public class PermissionGuidanceUtil {
    // request权限
    public static void request(final Activity activity, String[] permission, final SWPermsCallback permissionCallback) {
        // A new PermissionRequestCallback is built for each request, so a retry carries the same
        // activity, permissions and callback.
        XXPermissions.with(activity).permission(permission).request(new PermissionRequestCallback(permissionCallback, activity, permission));

    }

    public static class GuidanceDialogFragment extends DialogFragment {
        /**
         * These are static, so each showGotoSetting call overwrites the list and callback that
         * every instance of the fragment reads.
         */
        public static List<String> mFailList;
        public static SWPermsCallback SWPermsCallback;

        public static void showGotoSetting(Activity activity, List<String> failList, SWPermsCallback swPermsCallback) {
            mFailList = failList;
            SWPermsCallback = swPermsCallback;
            GuidanceDialogFragment guidanceDialogFragment = new GuidanceDialogFragment();
            guidanceDialogFragment.setCancelable(false);
            guidanceDialogFragment.show(activity.getFragmentManager(), "showGotoSetting");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                    .setCancelable(false)
                    .setTitle("权限申请")
                    .setMessage("权限被拒绝，请前往设置－>权限管理，设置允许后才能正常运行游戏")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SWAppUtil.exitGameProcess(getActivity());
                        }
                    })
                    .setPositiveButton("去设置", null)
                    .create();
            // The positive button is wired in onShow because the button exists only once the
            // dialog is shown. A listener set there runs instead of the builder's auto-dismiss, so
            // the dialog is still open when the user comes back from settings.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // 直接给 去设置 按钮设置点击事件，点击后对话框不会自动关闭
                    alertDialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到授权页面
                            XXPermissions.startPermissionActivity(getActivity(), mFailList);
                        }
                    });
                }
            });
            return alertDialog;
        }

        @Override
        public void onResume() {
            super.onResume();
            // 若关闭权限 跳转页面打开权限后，接下来执行允许所有权限，对mFailList判断
            if (SWPermsCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String s : mFailList) {
                    final int i = getActivity().checkSelfPermission(s);
                    if (i == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
                SWPermsCallback.onPermissions();
                dismiss();
            }
        }
    }
}
