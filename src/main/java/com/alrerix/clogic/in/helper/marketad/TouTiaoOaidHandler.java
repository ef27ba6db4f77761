/*
 * Receives calls on the dynamic proxy installed as the observer in SWTouTiaoActionSDKReflect.init
 * and copies the id field of a single-argument callback's value into the owner's ttOaid.
 */
package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class TouTiaoOaidHandler implements InvocationHandler {

    public final SWTouTiaoActionSDKReflect owner;

    public TouTiaoOaidHandler(SWTouTiaoActionSDKReflect owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws NoSuchFieldException, IllegalAccessException {
        if (args.length == 1) {
            Object oaidResult = args[0];
            // getField finds only public fields, inherited ones included; a missing field throws
            // NoSuchFieldException out of invoke.
            Field idField = oaidResult.getClass().getField("id");
            idField.setAccessible(true);
            // The cast throws ClassCastException if id is not a String; an empty or null id is
            // stored as it is and only logged.
            owner.ttOaid = (String) oaidResult.getClass().getField("id").get(oaidResult);
            if (TextUtils.isEmpty(owner.ttOaid)) {
                Log.i("SWTouTiaoActionSDKReflect", "invoke: currentOaidValue is empty");
            } else {
                Log.i("SWTouTiaoActionSDKReflect", "invoke: currentOaidValue = " + owner.ttOaid);
            }
        }
        return null;
    }

}
