package com.alrerix.sx.permission;

import android.content.DialogInterface;

import com.alrerix.sx.activate.ProcessUtil;

class SettingsClickListener implements DialogInterface.OnClickListener {
	final PermissionHelper.PermissionFragment holder;

	SettingsClickListener(PermissionHelper.PermissionFragment holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// getActivity is read at click time; it returns null if the fragment has been detached by
		// then.
		ProcessUtil.killAppProcesses(this.holder.getActivity());
	}
}
