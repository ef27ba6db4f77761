/*
 * Privacy policy dialog handler: the action button calls checkNetworkAndRun(false) on the starter
 * activity, and a plain click calls checkNetworkAndRun(true).
 */
package com.veltera.template;

import android.view.View;

import com.alrerix.sx.privacy.PrivacyPolicyDialog;

class PolicyClickListener extends PrivacyPolicyDialog.ClickAdapter {
    final SWStarterActivity activity;

    PolicyClickListener(SWStarterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(View view) {
        activity.checkNetworkAndRun(false);
    }

    @Override
    public void onClick(View view) {
        activity.checkNetworkAndRun(true);
    }
}
