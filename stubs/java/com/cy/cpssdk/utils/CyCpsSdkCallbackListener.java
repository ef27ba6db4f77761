/*
 * Stand-in for the CPS SDK's result listener (com.cy.cpssdk.utils.CyCpsSdkCallbackListener),
 * which SWCyCpsSdkImp implements through proxies that read the one HttpResBean argument.
 */
package com.cy.cpssdk.utils;

import com.cy.cpssdk.bean.HttpResBean;

public interface CyCpsSdkCallbackListener {
    void onResult(HttpResBean result);
}
