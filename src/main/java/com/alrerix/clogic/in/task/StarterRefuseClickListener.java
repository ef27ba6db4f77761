/*
 * Privacy dialog callbacks that report the user's choice to the activity: the action button passes
 * false to onAgreeResult, and a plain click passes true.
 */
package com.alrerix.clogic.in.task;

import android.view.View;

import com.alrerix.sx.privacy.PrivacyPolicyDialog.ClickAdapter;

class StarterRefuseClickListener extends ClickAdapter {
    final SWStarterActivity activity;

    StarterRefuseClickListener(SWStarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(View view) {
        activity.onAgreeResult(false);
    }

    @Override
    public void onClick(View view) {
        activity.onAgreeResult(true);
    }
}
