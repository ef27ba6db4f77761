package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;

/**
 * Initialization entry points; InitSdk returns an int status, InitEntry returns nothing.
 */
public interface SWMdidSdk {

    /**
     * SDK初始化入口
     *  @param context 应用上下文
     */
    void InitEntry(Context context);


    /**
     * SDK初始化
     * @param context 应用上下文
     * @return InitSdk的返回值
     **/
    int InitSdk(Context context);

}
