/*
 * Implementations receive the activity at init and again at each startLogin, which reports through
 * a LoginCallback.
 */
package com.alrerix.sx.onekey;

import android.app.Activity;

/**
 * 一键登录 SDK 接口，由 ShanYanSdkHolder 通过反射创建实现。
 */
public interface LoginSdk {

    void init(Activity activity);

    void startLogin(Activity activity, LoginCallback listener);

    void setLoading(boolean loading);
}
