/*
 * Receives results that carry no value for an SdkSession; neither the positive nor the negative
 * branch does anything.
 */
package com.alrerix.sx.activate;

import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;

class VoidCallback implements ICallback<Void> {

    final SdkSession owner;

    VoidCallback(SdkSession owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(Void value) {
    }

    @Override
    public void onNegative(Bundle extra) {

    }
}
