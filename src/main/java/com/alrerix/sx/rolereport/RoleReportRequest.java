/*
 * Reports role events for the current user. The role's report type picks the endpoint, and the
 * request sends the user id plus the role's id, name, level, server and VIP level.
 */
package com.alrerix.sx.rolereport;

import android.app.Activity;

import com.alrerix.clogic.out.SWRole;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class RoleReportRequest extends BaseRequest {

    private final SWRole role;
    private final int reportType;

    /**
     * The role must not be null, since its report type is read right away and its getters are
     * called again when parameters are built.
     */
    public RoleReportRequest(Activity context, SWRole role) {
        super(context);
        this.role = role;
        reportType = role.getReportType();
    }

    @Override
    public String getUrl() {
        String url = getCommonUrl();

        // report type: 1 create, 2 login, 3 level
        if (reportType == 1) {
            url = url.concat("ct=role&ac=create");
        } else if (reportType == 2) {
            url = url.concat("ct=role&ac=login");
        } else if (reportType == 3) {
            url = url.concat("ct=role&ac=level");
        }
        // Any report type other than 1, 2 or 3 returns the common URL with no ct/ac query
        // appended.
        return url;
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        SWUser user = SdkSession.getInstance().getUser();
        // Session user first; the id saved in PrefsStore is used when the session has no user.
        String uid = user != null ? user.getUserId() : PrefsStore.getUserId(context);

        paramMap.putIfNotEmpty("rid", uid);
        paramMap.putIfNotEmpty("roleid", role.getRoleId());
        paramMap.putIfNotEmpty("rolename", role.getRoleName());
        paramMap.putIfNotEmpty("rolelevel", role.getLevel());
        paramMap.putIfNotEmpty("serverid", role.getServerId());
        paramMap.putIfNotEmpty("servername", role.getServerName());
        paramMap.putIfNotEmpty("viplevel", role.getVip());

        return paramMap;
    }
}
