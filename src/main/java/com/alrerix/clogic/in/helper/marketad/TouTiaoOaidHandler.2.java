package com.alrerix.clogic.in.helper.marketad;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The callback argument is an object, not a String. Its id field becomes owner.ttOaid.
 */
class TouTiaoOaidHandler implements InvocationHandler {
    final SWTouTiaoActionSDKReflect owner;

     TouTiaoOaidHandler(SWTouTiaoActionSDKReflect src) {
        owner = src;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        Object resultData = null;
        // do/while(false) lets the arity check break straight to the shared return.
        do {
            if (args.length != 1) {
                break;
            }

            resultData = args[0];

            // getField finds public fields only, and a missing id throws NoSuchFieldException out
            // of invoke.
            Field id = resultData.getClass().getField("id");
            id.setAccessible(true);
            owner.ttOaid = (String)resultData.getClass().getField("id").get(resultData);
            if (TextUtils.isEmpty(owner.ttOaid)) {
                Log.i("SWTouTiaoActionSDK", "invoke: currentOaidValue is empty");
            }else {
                Log.i("SWTouTiaoActionSDK", "invoke: currentOaidValue = " + owner.ttOaid);
            }
        } while (false);

        return null;
    }
}
