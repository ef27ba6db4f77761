/*
 * Callback interface reporting a received token, a cancellation message, or fallback.
 */
package com.alrerix.sx.onekey;

/**
 * 一键登录结果回调。
 */
public interface LoginCallback {

    void onTokenReceived(String token);

    void onLoginCancelled(String message);

    void onFallback();
}
