package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate Alipay auth request, as Gson reads it: the url of the auth page.
 */
public class RebateAliAuth {
    private String url;

    public String getUrl() {
        return url;
    }
}
