package com.alrerix.sx.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hidden fragment that requests the permissions held in its arguments and reports the outcome to
 * a PermissionCallback: onGranted when all are granted, otherwise onDenied with the denied ones.
 */
public final class PermissionHostFragment extends Fragment {
    static final int REQUEST_CODE = 1024;

    private PermissionCallback callback;

    static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        PermissionHostFragment fragment = new PermissionHostFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArray("permissions", permissions);
        arguments.putInt("request_code", REQUEST_CODE);
        fragment.setArguments(arguments);
        fragment.callback = callback;
        // Kept across recreation (rotation), so the pending result still finds its callback.
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retryRequest();
    }

    void retryRequest() {
        Bundle arguments = getArguments();
        requestPermissions(arguments.getStringArray("permissions"), arguments.getInt("request_code"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Any denied permission whose rationale the system will no longer show counts as
        // do-not-ask-again.
        boolean doNotAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                doNotAskAgain |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
        } else {
            callback.onDenied(denied, doNotAskAgain);
        }
    }
}
