/*
 * Receives user results for an SdkSession, and both outcomes are ignored, so calling either method
 * changes no state.
 */
package com.alrerix.sx.activate;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.clogic.out.SWUser;

class UserCallback implements ICallback<SWUser> {

    final SdkSession owner;

    UserCallback(SdkSession owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(SWUser user) {
    }

    @Override
    public void onNegative(Bundle extra) {

    }
}
