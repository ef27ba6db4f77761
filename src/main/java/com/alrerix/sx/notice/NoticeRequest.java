/*
 * Requests notice data from the common URL with ct=info&ac=richnotice appended.
 */
package com.alrerix.sx.notice;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

/**
 * @Description 公告
 */
public class NoticeRequest extends BaseRequest{
    public NoticeRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=info&ac=richnotice");
    }

    @Override
    protected ParamMap getCommonParams() {
        // Delegates only, so exactly the inherited common parameters are sent.
        return super.getCommonParams();
    }

}
