/*
 * Stand-in for the channel SDK's Application base class (com.yiqugames.sdk), part of a
 * sign-in/billing service that can't be had here: a plain Application that adds nothing.
 */
package com.yiqugames.sdk;

import android.app.Application;

public class YQApplication extends Application {
}
