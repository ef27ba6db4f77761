/*
 * Reports an ad-channel event (activation, registration, payment, login or order) to the server's
 * adReport action. The constructor maps the event code to a readable label once. getCommonParams
 * then adds the user id, channel, event code and a formatted "extend" summary on top of the base
 * parameters. The user id comes from the live session user when one exists, otherwise from stored
 * preferences.
 */
package com.alrerix.sx.adreport;

import android.content.Context;
import android.text.TextUtils;

import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class AdReportTask extends BaseRequest {
    /**
     * 头条
     */
    public static final String JRTT = "jrtt";
    /**
     * 快手
     */
    public static final String KUAISHOU = "kuaishou";

    /**
     * UC
     */
    public static final String UC = "uc";

    /**
     * OK平台
     */
    public static final String OK_PLATFORM = "okplatform";

    /**
     * 百度信息流
     */
    public static final String BAIDU_FEED = "baidufeed";

    /**
     * 腾讯
     */

    public static final String TENCENT = "tencent";

    /**
     * CPS sdk
     */
    public static final String CYCPS = "cycps";

    public static final String EVENT_ACTIVATE = "0";
    public static final String EVENT_REGISTER = "1";
    public static final String EVENT_PAY      = "2";
    public static final String EVENT_LOGIN = "3";
    public static final String EVENT_ORDER = "4";
    private final String adType;
    private final String eventType;
    /**
     * Keeps this default label when eventType matches none of "0" to "4", including when it is
     * null.
     */
    private String eventName = "未知";
    private final String message;

    /**
     *
     * @param context Context
     * @param adType 渠道
     * @param eventType 事件类型 EVENT_... 或者  "0"  激活 ,"1"注册 ,"2" 充值 , "3" 登录, "4" 下单
     * @param message 其他消息
     */
    public AdReportTask(Context context,String adType,String eventType,String message) {
        super(context);

        this.adType = adType;
        this.eventType = eventType;
        this.message = message;

        // The comparisons put the literal first, so a null eventType falls through to the default
        // label instead of throwing.
        if("0".equals(eventType)){
            eventName = "激活事件";
        } else if("1".equals(eventType)){
            eventName = "注册事件";
        } else if("2".equals(eventType)){
            eventName = "付费事件";
        } else if("3".equals(eventType)){
            eventName = "登录事件";
        } else if("4".equals(eventType)){
            eventName = "下单事件";
        }
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=system&ac=adReport");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap params = super.getCommonParams();

        SWUser user = SdkSession.getInstance().getUser();
        // The stored id is only a fallback; any non-null session user replaces it with that user's
        // id.
        String userId = PrefsStore.getUserId(context);
        if(user!=null){
            userId = user.getUserId();
        }
        params.putIfNotEmpty("rid", userId);

        params.put("adtype", adType);
        params.put("eventtype", eventType);
        String msg = message;

        // A null or empty message is replaced by the default label, so the summary never ends in
        // "msg=null" or a blank.
        if(TextUtils.isEmpty(message)){
            msg =  "未知";
        }
        // The summary joins the event label, a fixed SDK version string "v9.0", the user id,
        // device brand, OS version and the message. For example, eventType "3" with message "ok"
        // gives a line that starts with the login label and ends with "msg=ok".
        params.put("extend",String.format("%s: SDK版本：%s, userId=%s, 手机型号=%s, 手机系统版本=%s, msg=%s",eventName, "v9.0",userId, getBrand(),getOsVersion(),msg));

        return params;
    }
}
