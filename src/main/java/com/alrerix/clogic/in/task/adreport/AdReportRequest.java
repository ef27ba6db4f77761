/*
 * Builds an ad conversion report. The constructor stores the ad platform code and the event code,
 * and picks a readable label for the event. buildRequestParams adds the current user id, both
 * codes and a formatted extend text to the default parameters. getRequestUrl points the request at
 * the system adReport action.
 */
package com.alrerix.clogic.in.task.adreport;

import android.content.Context;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SharedPreferenceHelper;
import com.alrerix.clogic.in.helper.network.RequestData;
import com.alrerix.clogic.in.helper.network.RequestMap;
import com.alrerix.clogic.out.SWUser;

@SuppressWarnings("unused")
public class AdReportRequest extends RequestData {
    public static final String ACTIVE_EVENT_TYPE = "0";
    public static final String REGISTER_EVENT_TYPE = "1";
    public static final String PAY_EVENT_TYPE = "2";
    public static final String LOGIN_EVENT_TYPE = "3";

    public static final String GDT_TYPE = "tencent";
    public static final String CY_TYPE = "cycps";
    public static final String UC_TYPE = "uc";
    public static final String KUAI_SHOU_TYPE = "kuaishou";
    public static final String BYTE_DANCE_TYPE = "jrtt";
    public static final String BAIDU_TYPE = "baidufeed";
    public static final String OK_TYPE = "okplatform";

    public final String adType;
    public final String eventType;
    public final String extend;

    /**
     * Keeps the unknown label when eventType matches none of the four event codes.
     */
    public String eventTypeString = "未知";

    public AdReportRequest(Context context, String adType, String eventType, String extend) {
        super(context);
        this.adType = adType;
        this.eventType = eventType;
        this.extend = extend;

        // The constants sit on the left of equals, so a null eventType skips every branch without
        // throwing and keeps the default label.
        if (ACTIVE_EVENT_TYPE.equals(eventType)) {
            eventTypeString = "激活事件";
        } else if (REGISTER_EVENT_TYPE.equals(eventType)) {
            eventTypeString = "注册事件";
        } else if (PAY_EVENT_TYPE.equals(eventType)) {
            eventTypeString = "付费事件";
        } else if (LOGIN_EVENT_TYPE.equals(eventType)) {
            eventTypeString = "登录事件";
        }
    }

    @Override
    public RequestMap buildRequestParams() {
        RequestMap params = super.buildRequestParams();
        // The logged-in user from the runtime cache takes precedence. The id stored in shared
        // preferences is used only when no user is cached.
        SWUser curSwUser = RuntimeCacheHelper.getInstance().getLoginSwUser();
        String userId = SharedPreferenceHelper.getUserId(mContext);
        if (curSwUser != null) {
            userId = curSwUser.getUserId();
        }
        params.putParameter("rid", userId);
        params.put("adtype", adType);
        params.put("eventtype", eventType);

        // Joins the event label, a fixed SDK version text, the user id, the phone brand and the OS
        // version, and leaves a trailing comma. For example, eventType "3" starts the text with
        // the login-event label. The extend value passed to the constructor is not used here.
        String extendData = String.format(
                "%s: SDK版本：%s, userId=%s, 手机型号=%s, 手机系统版本=%s, ",
                eventTypeString, "v3.0", userId, getBrand(), getOsVersion()
        );
        params.put("extend", extendData);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return baseUrl()
                // 广告上报
                .concat("ct=system&ac=adReport");
    }
}
