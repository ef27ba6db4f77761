/*
 * Declares a void init entry point and an SDK init returning int.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;

public interface MdidSdkApi {
    void InitEntry(Context context);
    int InitSdk(Context context);
}
