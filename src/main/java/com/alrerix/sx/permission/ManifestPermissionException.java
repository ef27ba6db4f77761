/*
 * Unchecked exception reporting that permissions are missing from the manifest, either in general
 * or for one named permission.
 */
package com.alrerix.sx.permission;

final class ManifestPermissionException extends RuntimeException {

    ManifestPermissionException() {
        super("No permissions are registered in the manifest file");
    }

    ManifestPermissionException(String permission) {
        super(permission + ": Permissions are not registered in the manifest file");
    }
}
