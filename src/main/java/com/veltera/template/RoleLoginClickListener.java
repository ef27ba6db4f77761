/*
 * Click handler that raises the role entity's level by one and then sends the entity to SWOutSdk
 * as role-login data.
 */
package com.veltera.template;

import android.app.Activity;
import android.view.View;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.entity.SWRoleEntity;

class RoleLoginClickListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final SWRoleEntity roleEntity;
    final Activity activity;

    RoleLoginClickListener(MainActivity mainActivity, SWRoleEntity roleEntity, Activity activity) {
        this.mainActivity = mainActivity;
        this.roleEntity = roleEntity;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        String roleLevel = roleEntity.getRoleLevel();
        // The level is stored as text, so it is parsed, incremented and turned back into a string:
        // "16" becomes "17". A non-numeric level throws NumberFormatException before anything is
        // sent.
        roleEntity.setRoleLevel((Integer.valueOf(roleLevel) + 1) + "");
        SWOutSdk.getInstance().sendRoleLoginData(activity, roleEntity);
    }
}
