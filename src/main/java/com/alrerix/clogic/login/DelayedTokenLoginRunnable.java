/*
 * Runs the real-name query with the saved quick-login name and token on the LoginTask's activity,
 * after TokenLoginCallback's 50 ms delay.
 */
package com.alrerix.clogic.login;

class DelayedTokenLoginRunnable implements Runnable {
    final TokenLoginCallback owner;

    DelayedTokenLoginRunnable(TokenLoginCallback owner) {
        this.owner = owner;
    }

    public void run() {
        LoginTask task = this.owner.owner.loginTask.loginTask;
        task.sdk.queryRealNameInfo(task.activity, this.owner.loginName, this.owner.loginToken);
    }
}
