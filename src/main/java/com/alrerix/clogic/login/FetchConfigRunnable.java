/*
 * Is the second step of the login flow. LoginTask passes this runnable to fetchNotice, and when it
 * runs it requests the IntroTask config for the task's activity, with ConfigCallback handling the
 * response.
 */
package com.alrerix.clogic.login;

import com.alrerix.sx.config.IntroTask;
import com.alrerix.sx.request.RequestManager;

/**
 * 请求配置
 */
class FetchConfigRunnable implements Runnable {
    final LoginTask loginTask;

    FetchConfigRunnable(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    public void run() {
        ConfigCallback callback = new ConfigCallback(this);
        IntroTask task = new IntroTask(this.loginTask.activity);
        RequestManager.request(task, callback);
    }
}
