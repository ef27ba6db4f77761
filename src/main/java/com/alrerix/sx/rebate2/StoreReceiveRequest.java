/*
 * Request for the rebate endpoint with action storeReceive. It starts from the base class's common
 * parameters and adds rid, hid, server id and name, role id and name, and store id. putIfNotEmpty
 * leaves any null or empty argument out of the map entirely, so the server receives only the
 * fields that have values.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class StoreReceiveRequest extends BaseRequest {
	private String rid;
	private String hid;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String storeId;

	public StoreReceiveRequest(Activity context, String rid, String hid, String serverId, String serverName,
	                           String roleId, String roleName, String roleLevel, String storeId) {
		super(context);

		this.rid = rid;
		this.hid = hid;
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.storeId = storeId;
	}

	@Override
	public String getUrl() {
		// The action query is appended directly to getRebateUrl's result, with no separator added
		// here.
		return getRebateUrl().concat("ct=rebatev6&ac=storeReceive");
	}

	@Override
	protected ParamMap getCommonParams() {
		// Starting from the base map keeps the shared parameters. The store-specific keys below
		// are added on top of them.
		ParamMap params = super.getCommonParams();

		params.putIfNotEmpty("rid", rid);
		params.putIfNotEmpty("hid", hid);
		params.putIfNotEmpty("serverid", serverId);
		params.putIfNotEmpty("servername", serverName);
		params.putIfNotEmpty("roleid", roleId);
		params.putIfNotEmpty("rolename", roleName);
		params.putIfNotEmpty("storeid", storeId);

		return params;
	}
}
