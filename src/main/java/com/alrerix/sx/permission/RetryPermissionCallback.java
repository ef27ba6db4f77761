/*
 * Permission callback bound to a PermissionHostFragment that, on a denial or on a grant of at
 * least one permission, asks the fragment to request its stored permission list again with the
 * request code held in the fragment's arguments. Both paths stop early once the fragment is
 * detached or has no arguments.
 */
package com.alrerix.sx.permission;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class RetryPermissionCallback implements PermissionCallback {
	final PermissionHostFragment fragment;
	final ArrayList permissions;

	RetryPermissionCallback(PermissionHostFragment fragment, ArrayList permissions) {
		this.fragment = fragment;
		this.permissions = permissions;
	}

	@Override
	public void onDenied(List<String> notGivenPermissions, boolean doNotAskAgain) {
		if(!this.fragment.isAdded()) {
			return;
		}

		Bundle arguments = this.fragment.getArguments();
		if(arguments == null) {
			return;
		}

		// toArray allocates a new array of the list's full size when the supplied one is too
		// short, so every stored permission is requested.
		this.fragment.requestPermissions((String[])this.permissions.toArray(new String[this.permissions.size() - 1]), arguments.getInt("request_code"));
	}

	@Override
	public void onGranted(List<String> allPermissionsGranted, boolean atLeastOneGranted) {
		// A result with nothing granted is ignored here, unlike onDenied, which retries without
		// this check.
		if(!atLeastOneGranted) {
			return;
		}

		if(!this.fragment.isAdded()) {
			return;
		}

		Bundle arguments = this.fragment.getArguments();
		if(arguments == null) {
			return;
		}

		this.fragment.requestPermissions((String[])this.permissions.toArray(new String[this.permissions.size() - 1]), arguments.getInt("request_code"));
	}
}
