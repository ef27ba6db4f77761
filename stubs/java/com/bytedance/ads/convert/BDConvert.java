/*
 * Stand-in for ByteDance's conversion SDK (com.bytedance.ads.convert.BDConvert), which the TouTiao
 * wrapper binds to the AppLog instance by name.
 */
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.IAppLogInstance;

public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IAppLogInstance appLog) {
    }
}
