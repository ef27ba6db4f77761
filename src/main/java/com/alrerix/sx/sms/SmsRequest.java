/*
 * Asks the common endpoint's sms action to send a message to a phone number. The type parameter
 * tells the server which flow the message is for.
 */
package com.alrerix.sx.sms;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class SmsRequest extends BaseRequest {
	/**
	 * These constants are the intended values for the type argument. The constructor does not
	 * check that type is one of them.
	 */
	public static final String TYPE_FREE = "free";
	public static final String TYPE_BIND = "bind";
	public static final String TYPE_UNBIND = "unbind";
	public static final String TYPE_FIND = "find";

	private final String phone;
	private final String type;

	public SmsRequest(Activity context, String phone, String type) {
		super(context);

		this.phone = phone;
		this.type = type;
	}

	@Override
	public String getUrl() {
		return getCommonUrl().concat("ct=sms&ac=send");
	}

	@Override
	protected ParamMap getCommonParams() {
		ParamMap params = super.getCommonParams();

		// Null or empty phone or type is left out of the request rather than sent blank.
		params.putIfNotEmpty("phone", phone);
		params.putIfNotEmpty("type", type);

		return params;
	}
}
