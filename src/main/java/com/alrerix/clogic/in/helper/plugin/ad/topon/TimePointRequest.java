/*
 * Request that reports a time point to the server. Its URL appends the message/timePoint action to
 * the common base URL, and the point id and extra info are added to the common parameters only
 * when they are non-empty.
 */
package com.alrerix.clogic.in.helper.plugin.ad.topon;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

/**
 * 时间点上报请求
 */
public class TimePointRequest extends BaseRequest {
    private final String pointId;
    private final String extInfo;
    public TimePointRequest(Context context,String pointId,String extInfo){
        super(context);
        this.pointId=pointId;
        this.extInfo=extInfo;
    }
    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=message&ac=timePoint");
    }
    @Override
    protected ParamMap getCommonParams() {
        ParamMap map = super.getCommonParams();
        map.putIfNotEmpty("point",pointId);
        map.putIfNotEmpty("ext",extInfo);
        return map;
    }
}
