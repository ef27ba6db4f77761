/*
 * Callback receiving a permission request's outcome: the denied list with a do-not-ask-again flag,
 * or the granted list.
 */
package com.alrerix.sx.permission;

import java.util.List;

public interface PermissionCallback {
    void onDenied(List<String> notGivenPermissions, boolean doNotAskAgain);
    void onGranted(List<String> allPermissionsGranted, boolean atLeastOneGranted);
}
