package com.alrerix.clogic.in.helper.plugin.mdid;

/**
 * Identifier values delivered by the mdid callbacks; isSupported reports whether OAID can be read.
 */
public interface SWIdSupplier {

    /**
     * 获取AAID值
     * @return AAID字符串
     */
    String getAAID();

    /**
     * 获取VAID值
     * @return VAID字符串
     */
    String getVAID();

    /**
     * 获取OAID值
     * @return OAID字符串
     */
    String getOAID();

    /**
     * 是否支持OAID
     * @return true 支持 false 不支持
     */
    boolean isSupported();
}
