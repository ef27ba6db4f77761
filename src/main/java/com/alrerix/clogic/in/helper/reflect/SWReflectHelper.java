/*
 * Creates plugin SDK objects by class name through reflection and keeps each one in a static map
 * so later calls reuse it. getMdidSdk and getQiyuSdk first look in reflectObjectCache under the
 * implementation class name. On a miss they call getSdkWithReflect and cache only a non-null
 * result, so a class that fails to load is tried again on every call.
 */
package com.alrerix.clogic.in.helper.reflect;

import android.util.Log;

import com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdk;
import com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdk;

import java.util.HashMap;

public class SWReflectHelper {
    public static final String TAG = "SWReflectHelper";
    /**
     * Keyed by fully qualified class name; holds at most one instance per name, shared by all
     * callers.
     */
    public static HashMap<String, Object> reflectObjectCache = new HashMap<>();


    public static SWMdidSdk getMdidSdk(){
        if(reflectObjectCache.get("com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp") != null){
            return (SWMdidSdk) reflectObjectCache.get("com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp");
        }
        SWMdidSdk sdk = (SWMdidSdk)getSdkWithReflect("com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp");
        if(sdk == null){
            return null;
        }
        reflectObjectCache.put("com.alrerix.clogic.in.helper.plugin.mdid.SWMdidSdkImp", sdk);
        return sdk;
    }

    public static SWQiyuSdk getQiyuSdk(){
        if(reflectObjectCache.get("com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp") != null){
            return (SWQiyuSdk) reflectObjectCache.get("com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp");
        }

        SWQiyuSdk sdk = (SWQiyuSdk)getSdkWithReflect("com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp");
        if(sdk == null){
            return null;
        }
        reflectObjectCache.put("com.alrerix.clogic.in.helper.plugin.qiyu.SWQiyuSdkImp", sdk);
        return sdk;
    }


    /**
     * Loads the class and calls its no-argument constructor; class-not-found, access and
     * instantiation failures are logged and give null. The cast to T is unchecked, so a wrong type
     * surfaces as a ClassCastException at the caller's cast rather than here.
     */
    public static <T> T getSdkWithReflect(String className){
        T sdk = null;
        Class clazz = null;
        try {
            clazz = Class.forName(className);
            sdk = (T)clazz.newInstance();
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getSdkWithReflect: "+e.getMessage() );
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getSdkWithReflect: "+e.getMessage() );
        } catch (InstantiationException e) {
            Log.e(TAG, "getSdkWithReflect: "+e.getMessage() );
        }
        return clazz == null ? null : sdk;
    }
}
