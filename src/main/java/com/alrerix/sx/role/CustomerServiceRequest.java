/*
 * Builds the customer service request, ct=info&ac=customerService. It adds the user id, role or
 * server details, and the session hid to the common parameters.
 */
package com.alrerix.sx.role;

import android.app.Activity;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class CustomerServiceRequest extends BaseRequest {

    public CustomerServiceRequest(Activity context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=info&ac=customerService");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        SWUser swUser = SdkSession.getInstance().getUser();
        // There is no PrefsStore fallback here, so with no session user, rid is passed as null.
        paramMap.putIfNotEmpty("rid", swUser == null ? null : swUser.getUserId());
        SWRoleEntity role = SdkSession.getInstance().getRole();
        // With a role in the session, its server and role fields are sent. Otherwise the inherited
        // fillServerInfo gets the map and the user id, and the map it returns replaces paramMap.
        if(role!=null){
            paramMap.putIfNotEmpty("serverid",  role.getServerId());
            paramMap.putIfNotEmpty("servername",  role.getServerName());
            paramMap.putIfNotEmpty("roleid", role.getRoleId());
            paramMap.putIfNotEmpty("rolename", role.getRoleName());
            paramMap.putIfNotEmpty("rolelevel", role.getRoleLevel());
        }else{
            paramMap = fillServerInfo(paramMap ,swUser == null ? null : swUser.getUserId()) ;
        }
        // hid is added after either branch, so it lands on whichever map the branch left in
        // paramMap.
        paramMap.putIfNotEmpty("hid", SdkSession.getInstance().getHid());
        return paramMap;
    }
}
