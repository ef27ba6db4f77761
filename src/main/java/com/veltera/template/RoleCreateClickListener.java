/*
 * Click handler that sends the role entity given at construction to SWOutSdk as role-creation data
 * on the held activity. The same entity object is sent on every click, so changes made to it
 * elsewhere appear in later sends.
 */
package com.veltera.template;

import android.app.Activity;
import android.view.View;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.entity.SWRoleEntity;

class RoleCreateClickListener implements View.OnClickListener {

    final MainActivity mainActivity;
    final Activity activity;
    final SWRoleEntity roleEntity;

    RoleCreateClickListener(MainActivity mainActivity, Activity activity, SWRoleEntity roleEntity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.roleEntity = roleEntity;
    }

    @Override
    public void onClick(final View view) {
        SWOutSdk.getInstance().sendRoleCreateData(activity, roleEntity);
    }
}
