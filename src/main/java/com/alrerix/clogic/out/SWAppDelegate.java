/*
 * Static holder for the application context and SdkDispatcher2 that SWApplication.onCreate
 * assigns; its own onCreate does nothing.
 */
package com.alrerix.clogic.out;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.alrerix.clogic.login.SdkDispatcher2;

public class SWAppDelegate {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    @SuppressLint("StaticFieldLeak")
    public static SdkDispatcher2 sdkDispatcher;

    public static void onCreate(Application application) {
    }


}
