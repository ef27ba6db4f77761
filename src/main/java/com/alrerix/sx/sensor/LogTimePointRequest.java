/*
 * Server request that logs one time point with the device orientation angles, the stored user id
 * and, when the session holds a role, its role and server details. BaseRequest supplies the common
 * URL and parameters; this class appends the action query and the extra fields.
 */
package com.alrerix.sx.sensor;

import android.content.Context;

import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class LogTimePointRequest extends BaseRequest {

    /**
     * The point label and the three angle strings are fixed at construction; the user id and role
     * are read only when the parameters are built.
     */
    private final String point;
    private final String sensorHeading;
    private final String sensorTilt;
    private final String sensorRoll;

    public LogTimePointRequest(Context context, String point, String sensorHeading, String sensorTilt, String sensorRoll) {
        super(context);
        this.point = point;
        this.sensorHeading = sensorHeading;
        this.sensorTilt = sensorTilt;
        this.sensorRoll = sensorRoll;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=message&ac=logsTimePoint");
    }

    @Override
    protected ParamMap getCommonParams() {
        // Builds on the base parameters so the shared fields stay present. PointPoster passes the
        // pitch angle in as sensorTilt, so it is sent under the key sensortilt.
        ParamMap paramMap = super.getCommonParams();
        paramMap.putIfNotEmpty("rid", PrefsStore.getUserId(context));
        paramMap.putIfNotEmpty("point", point);
        paramMap.putIfNotEmpty("sensorheading", sensorHeading);
        paramMap.putIfNotEmpty("sensortilt", sensorTilt);
        paramMap.putIfNotEmpty("sensorroll", sensorRoll);

        // Role fields are added only when the session holds a role; with no role the request still
        // carries the user and angle data.
        SWRoleEntity role = SdkSession.getInstance().getRole();
        if (role != null) {
            paramMap.putIfNotEmpty("roleid", role.getRoleId());
            paramMap.putIfNotEmpty("rolename", role.getRoleName());
            paramMap.putIfNotEmpty("rolelevel", role.getRoleLevel());
            paramMap.putIfNotEmpty("serverid", role.getServerId());
            paramMap.putIfNotEmpty("servername", role.getServerName());
            paramMap.putIfNotEmpty("viplevel", role.getVipLevel());
        }
        return paramMap;
    }

    @Override
    public String toString() {
        // The user id is read again here, so the string shows the currently stored id rather than
        // one captured with the request.
        String rid = PrefsStore.getUserId(context);
        return "LogsTimePointRequest{" +
                "point='" + point + '\'' +
                ", sensorHeading='" + sensorHeading + '\'' +
                ", sensorTilt='" + sensorTilt + '\'' +
                ", sensorRoll='" + sensorRoll + '\'' +
                ", rid='" + rid + '\'' +
                '}';
    }

}
