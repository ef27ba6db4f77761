/*
 * Builds a request whose URL is the common URL with a fixed path appended, and whose parameters
 * are the inherited common ones plus the supplied oaid under the key marketOaid.
 */
package com.alrerix.sx.channel;

import android.content.Context;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class OaidRequest extends BaseRequest {
    private final String oaid;

    public OaidRequest(Context context, String oaid) {
        super(context);
        this.oaid = oaid;

    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("渠道oaid保存的接口");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        paramMap.putIfNotEmpty("marketOaid", oaid);
        return paramMap;
    }

}
