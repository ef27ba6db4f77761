/*
 * Requests the info/intro action from the shared base URL and sends the base class's default
 * parameters unchanged.
 */
package com.alrerix.sx.config;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;

public class IntroTask extends BaseRequest {

    public IntroTask(Activity activity) {
        super(activity);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=info&ac=intro");
    }
}
