package com.alrerix.sx.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.alrerix.sdk.callback.SWPermsCallback;

import java.util.List;

/**
 * Requests runtime permissions and, while any stay denied, keeps a non-cancelable dialog up until
 * they are granted or the game exits.
 */
public class PermissionHelper {

    public static void request(Activity activity, String[] permissions, SWPermsCallback callback) {
        PermissionHostFragment.request(activity, permissions, new PermissionRequestHandler(callback, activity, permissions));
    }

    /**
     * The "go to settings" dialog. The list and callback live in static fields, so only the last
     * requestPermissions call counts, and a recreated fragment still finds them there.
     */
    public static class PermissionFragment extends DialogFragment {
        static final int SETTINGS_REQUEST_CODE = 1025;
        static List<String> failList;
        static SWPermsCallback callback;

        public static void requestPermissions(Activity activity, List<String> failList, SWPermsCallback callback) {
            PermissionFragment.failList = failList;
            PermissionFragment.callback = callback;
            PermissionFragment fragment = new PermissionFragment();
            fragment.setCancelable(false);
            fragment.show(activity.getFragmentManager(), "showGotoSetting");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), 3).setCancelable(false).setTitle("权限申请").setMessage("权限被拒绝，请前往设置－>权限管理，设置允许后才能正常运行游戏").setNegativeButton("取消", new SettingsClickListener(this)).setPositiveButton("去设置", null).create();
            dialog.setOnShowListener(new DialogShowListener(this, dialog));
            return dialog;
        }

        /**
         * Runs on return from the settings screen. Only when all are granted does the callback
         * fire, once, before dismissing.
         */
        @Override
        public void onResume() {
            super.onResume();
            if (callback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (String permission : failList) {
                    if (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                        return;
                    }
                }
                callback.onPermissions();
                dismiss();
            }
        }
    }
}
