/*
 * Request for the rebate endpoint with action store. It adds rid, hid, server id, role id and type
 * id to the base class's common parameters. putIfNotEmpty drops null or empty values instead of
 * sending blank keys.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class StoreRequest extends BaseRequest {
	private String rid;
	private String hid;
	private String serverId;
	private String roleId;
	private String typeId;

	public StoreRequest(Activity context, String rid, String hid, String serverId, String roleId, String typeId) {
		super(context);

		this.rid = rid;
		this.hid = hid;
		this.serverId = serverId;
		this.roleId = roleId;
		this.typeId = typeId;
	}

	@Override
	public String getUrl() {
		// Same rebate base URL as the other rebate requests. Only the action value differs.
		return getRebateUrl().concat("ct=rebatev6&ac=store");
	}

	@Override
	protected ParamMap getCommonParams() {
		ParamMap params = super.getCommonParams();

		params.putIfNotEmpty("rid", rid);
		params.putIfNotEmpty("hid", hid);
		params.putIfNotEmpty("serverid", serverId);
		params.putIfNotEmpty("roleid", roleId);
		params.putIfNotEmpty("typeid", typeId);

		return params;
	}
}
