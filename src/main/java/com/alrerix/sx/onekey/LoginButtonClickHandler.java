/*
 * Handles clicks on the "other login" view that configureAuthTheme adds; an onClick call hands
 * control back to the caller through notifyFallback, and every call returns null.
 */
package com.alrerix.sx.onekey;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class LoginButtonClickHandler implements InvocationHandler {

    final cpclsnnn owner;
    final LoginCallback listener;

    LoginButtonClickHandler(cpclsnnn owner, LoginCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if ("onClick".equals(method.getName())) {
            owner.notifyFallback(listener);
        }
        return null;
    }
}
