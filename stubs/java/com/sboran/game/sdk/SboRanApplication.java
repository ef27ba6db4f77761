/*
 * Stand-in for the channel SDK (com.sboran.game.sdk), a sign-in/billing service that can't be had
 * here. The channel's Application base class: a plain Application that adds nothing.
 */
package com.sboran.game.sdk;

import android.app.Application;

public class SboRanApplication extends Application {
}
