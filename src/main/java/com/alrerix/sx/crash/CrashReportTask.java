/*
 * Sends a crash message to the system/crash action, carrying the text given to the constructor
 * alongside the common parameters.
 */
package com.alrerix.sx.crash;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

/** 崩溃信息上报
 */
public class CrashReportTask extends BaseRequest{
    private final String message;
    public CrashReportTask(Context context, String msg) {
        super(context);
        message = msg;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=system&ac=crash");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();
        // Uses put, not the putIfNotEmpty that other requests use, for the message captured in the
        // constructor.
        params.put("message", message);
        return params;
    }
}
