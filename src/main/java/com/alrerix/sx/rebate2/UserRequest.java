/*
 * Request for the rebate endpoint with action user. It describes the player's server and role:
 * ids, names and level, plus rid and hid. Each value is added to the base common parameters only
 * when it is not null or empty.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class UserRequest extends BaseRequest {
	private String rid;
	private String hid;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;

	public UserRequest(Activity context, String rid, String hid, String serverId, String serverName,
			String roleId, String roleName, String roleLevel) {
		super(context);

		this.rid = rid;
		this.hid = hid;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
	}

	@Override
	public String getUrl() {
		return getRebateUrl().concat("ct=rebatev6&ac=user");
	}

	@Override
	protected ParamMap getCommonParams() {
		ParamMap params = super.getCommonParams();

		params.putIfNotEmpty("rid", rid);
		params.putIfNotEmpty("hid", hid);
		params.putIfNotEmpty("serverid", serverId);
		params.putIfNotEmpty("servername", serverName);
		params.putIfNotEmpty("roleid", roleId);
		params.putIfNotEmpty("rolename", roleName);
		// Role level is sent as a string exactly as given by the caller, with no numeric check.
		params.putIfNotEmpty("rolelevel", roleLevel);

		return params;
	}
}
