/*
 * Receives play-time messages; TimePollCallback passes isCheckout true only when the reply is
 * offline.
 */
package com.alrerix.sx.playtime;

public interface TipListener {
    /**
     * 展示提示信息
     */
    void showTip(String msg, boolean isCheckout);
}
