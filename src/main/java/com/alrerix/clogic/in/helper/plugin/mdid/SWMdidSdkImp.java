/*
 * Reads the OAID, VAID and AAID values through whichever version of the mdid library is on the
 * classpath, reaching it only by reflection, so none of its types are referenced at compile time.
 * InitEntry probes marker classes to pick 1.0.26, 1.0.25 or 1.0.13/1.0.10, and clears
 * checkMatchVersion when nothing usable is found. InitSdk then either activates directly or calls
 * getDid, which repeats the probe and dispatches to one makeMdid method. Each makeMdid method
 * wraps the library's listener interface in a dynamic proxy, passes it to the library's InitSdk
 * and returns that status, while identifier values later reach the ResultCallback family through
 * makeResult. For one platform and brand pair the code instead starts HuaweiHonorGetOaid on a
 * worker thread and returns -10.
 */
package com.alrerix.clogic.in.helper.plugin.mdid;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alrerix.sx.activate.ActivateFlagHelper;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.request.IoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SWMdidSdkImp implements MdidSdkApi, SWMdidSdk {

    private final String TAG = "SWMdidSdkImp";
    /** 是否检查SDK版本兼容 */
    private boolean checkMatchVersion = true;
    /** 是否是证书初始化 */
    private boolean isCertInit = false;

    /**
     * Base of the callback family used by the makeMdid methods and makeResult; onError receives a
     * short text, usually the simple name of the caught exception.
     */
    public interface ResultCallback {
        public void onError(String msg);
    }

    public interface OaidCallback extends ResultCallback {
        void onOaid(String oaid);
    }

    public interface VaidCallback extends ResultCallback {
        public void onVaid(String vaid);
    }

    public interface AaidCallback extends ResultCallback {
        public void onAaid(String aaid);
    }

    /**
     * makeResult checks this type first, because an implementer also matches each of the three
     * single-value types and would otherwise receive only the OAID.
     */
    public interface AllCallback extends OaidCallback, VaidCallback, AaidCallback {
    }

    /**
     * Mirrors the callback family with its own method names; errors arrive through onOtherError
     * instead of onError.
     */
    public interface IOnMdidResultListener {
        void onOtherError(String msgLog);
    }

    public interface IOnOaidResultListener extends IOnMdidResultListener {
        void support(String oaid);
    }

    public interface IOnVaidResultListener extends IOnMdidResultListener {
        void supportForVaid(String vaid);
    }

    public interface IOnAaidResultListener extends IOnMdidResultListener {
        void supportForAaid(String aaid);
    }

    public interface IOnAllResultListener extends IOnOaidResultListener, IOnVaidResultListener, IOnAaidResultListener {
    }

    /**
     * Returns as soon as HuaweiOaidTask is started on a new thread, so any result reaches callback
     * on that thread, not the caller's; callback may be null, as InitSdk passes.
     */
    private void HuaweiHonorGetOaid(Context context, ResultCallback callback, int mdidVersion) {
        Log.i(TAG, "HuaweiHonorGetOaid: mdidVersion = " + mdidVersion);
        new Thread(new HuaweiOaidTask(this, context, mdidVersion, callback)).start();
    }

    /**
     * InitSdk and the makeMdid methods call this whenever they will not wait on the library's
     * listener.
     */
    final void callActivate(final Context context) {
        ActivateFlagHelper.checkActivate(context);
    }

    /**
     * Calls a no-argument getter on iIdentifierListener by name and converts its result with
     * String.valueOf. Any reflection failure is printed and yields null, which callers pass on
     * unchanged. getDeclaredMethod finds only methods declared on cls itself, not inherited ones.
     */
    private String getReturnValue(Class<?> cls, Object iIdentifierListener, final String methodName) {
        String res = null;
        try {
            final Method method = cls.getDeclaredMethod(methodName);
            final Object retObj = method.invoke(iIdentifierListener);
            res = String.valueOf(retObj);
        } catch (IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns -10 after handing off to HuaweiHonorGetOaid, 0 after activating when version
     * checking is off, -1 on any failure (reported through callback.onError), and otherwise the
     * status from the library's InitSdk. Passing true for hasRetryHuawei skips the hand-off.
     */
    final int makeMdid10And13(final Context context, final ResultCallback callback, boolean hasRetryHuawei) {

        String pid = AppMetaData.getPlatform(context);
        // The hand-off needs all three conditions: no retry flag, platform meta-data equal to
        // huawei2, and Build.BRAND exactly HUAWEI. The comparison is case-sensitive, so a
        // lower-case brand falls through to reflection.
        if (!hasRetryHuawei && "huawei2".equals(pid) && "HUAWEI".equals(Build.BRAND)) {
            HuaweiHonorGetOaid(context, callback, 13);
            return -10;
        }

        // InitEntry clears this flag when no library or entry point was found; the call then
        // activates and reports 0 without any reflection.
        if (!checkMatchVersion) {
            callActivate(context);
            return 0;
        }

        int res = -1;
        // 1.0.10/1.0.13
        try {
            // newInstance needs an accessible no-argument constructor. A missing class throws
            // ClassNotFoundException, which is reported to callback while res stays -1.
            final Class<?> mdidsdkImplementor = Class.forName("com.bun.miitmdid.core.MdidSdk");
            final Object mdidsdk = mdidsdkImplementor.newInstance();

            Class<?> idlCls = null;
            Class<?> idsCls = null;
            // The 1.0.13 package is tried first, then the 1.0.10 one. A partial load leaves one
            // class null, so a pair is used only when both classes come from the same package.
            try {
                // 1.0.13
                idlCls = Class.forName("com.bun.supplier.IIdentifierListener");
                idsCls = Class.forName("com.bun.supplier.IdSupplier");
            } catch (ClassNotFoundException e) {
                Log.d(TAG, "getDid: 未找到mdid13的库");
                try {
                    // 1.0.10
                    idlCls = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                    idsCls = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                } catch (ClassNotFoundException e2) {
                    Log.d(TAG, "getDid: 未找到mdid10的库");
                }
            }

            if (idlCls == null || idsCls == null) {
                if (callback != null) {
                    callback.onError("没有找到Mdid相关的库");
                }
                return -1;
            }

            // proxy处理
            final Object proxy = Proxy.newProxyInstance(SWMdidSdkImp.class.getClassLoader(),
                    new Class[]{idlCls}, new UncheckedResultHandler(this, callback, idsCls));

            // The proxy implements the library's listener interface and routes its calls to
            // UncheckedResultHandler, which receives callback and idsCls. InitSdk is looked up as
            // (Context, listener) and invoked on the instance created above.
            final Method statusMethod = mdidsdkImplementor.getDeclaredMethod("InitSdk",
                    new Class[]{Context.class, idlCls});

            // 结果
            final int status = (int) statusMethod.invoke(mdidsdk, context, proxy);
            // The unboxing cast above throws if InitSdk returns null; that lands in the Exception
            // branch with res still -1.
            res = status;
        } catch (InstantiationException e) {
            if (callback != null) {
                callback.onError("InstantiationException");
            }
        } catch (InvocationTargetException e) {
            if (callback != null) {
                callback.onError("InvocationTargetException");
            }
        } catch (NoSuchMethodException e) {
            if (callback != null) {
                callback.onError("NoSuchMethodException");
            }
        } catch (IllegalAccessException e) {
            if (callback != null) {
                callback.onError("IllegalAccessException");
            }
        } catch (ClassNotFoundException e) {
            if (callback != null) {
                callback.onError("ClassNotFoundException");
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("Throwable");
            }
        }

        return res;
    }

    /**
     * Same contract and return codes as makeMdid10And13, for the 1.0.25 layout. The helper class
     * and both interfaces have fixed names, so no fallback is tried, and InitSdk takes an extra
     * boolean, passed as true.
     */
    final int makeMdid25(final Context context, final ResultCallback callback, boolean hasRetryHuawei) {
        String pid = AppMetaData.getPlatform(context);
        if (!hasRetryHuawei && "huawei2".equals(pid) && "HUAWEI".equals(Build.BRAND)) {
            HuaweiHonorGetOaid(context, callback, 25);
            return -10;
        }

        if (!checkMatchVersion) {
            callActivate(context);
            return 0;
        }

        int res = -1;

        // 1.0.25
        try {
            final Class<?> mdidsdkImplementor = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");

            Class<?> idlCls = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Class<?> idsCls = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");

            // proxy处理
            final Object proxy = Proxy.newProxyInstance(SWMdidSdkImp.class.getClassLoader(),
                    new Class[]{idlCls}, new TwoArgResultHandler(this, callback, idsCls));

            // InitSdk is invoked on a fresh helper instance; the cast to int throws on a null
            // return, which is caught below.
            final Method statusMethod = mdidsdkImplementor.getDeclaredMethod("InitSdk",
                    new Class[]{Context.class, boolean.class, idlCls});

            // 结果
            final int status = (int) statusMethod.invoke(mdidsdkImplementor.newInstance(), context, true, proxy);
            res = status;
        } catch (InstantiationException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("InstantiationException");
            }
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("InvocationTargetException");
            }
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("NoSuchMethodException");
            }
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("IllegalAccessException");
            }
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("ClassNotFoundException");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError(e1.getMessage());
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("Throwable");
            }
        }

        return res;
    }

    /**
     * Has no retry flag, so on the matching platform and brand it always hands off to
     * HuaweiHonorGetOaid with version 26. Otherwise it loads the app's certificate asset,
     * registers it with the library once, then starts the library as makeMdid25 does, but through
     * VarargResultHandler.
     */
    private int makeMdid26(final Context context, final ResultCallback callback) {
        if ("huawei2".equals(AppMetaData.getPlatform(context)) && "HUAWEI".equals(Build.BRAND)) {
            HuaweiHonorGetOaid(context, callback, 26);
            return -10;
        }

        if (!checkMatchVersion) {
            callActivate(context);
            return 0;
        }

        int res = -1;

        // 1.0.26
        try {
            // The asset name is the package name plus .cert.pem; for example, com.example.app
            // gives com.example.app.cert.pem. A missing asset yields an empty string rather than
            // an exception, and InitCert still runs with it.
            String cert = loadPemFromAssetFile(context, context.getPackageName() + ".cert.pem");
            final Class<?> mdidsdkImplementor = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            final Method certInitMethod = mdidsdkImplementor.getDeclaredMethod("InitCert",
                    new Class[]{Context.class, String.class});
            // isCertInit caches success across calls: InitCert runs on each call until it returns
            // true, and a false or null result leaves the flag false so the next call tries again.
            // The null receiver means InitCert is invoked as a static method.
            if (!isCertInit) {
                Object initCert = certInitMethod.invoke(null, context, cert);
                if (initCert != null) {
                    isCertInit = (boolean) initCert;
                }
                if (!isCertInit) {
                    Log.w(TAG, "makeMdid26: 证书初始化失败");
                }
            }

            Class<?> idlCls = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
            Class<?> idsCls = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");

            // proxy处理
            final Object proxy = Proxy.newProxyInstance(SWMdidSdkImp.class.getClassLoader(),
                    new Class[]{idlCls}, new VarargResultHandler(this, callback, idsCls));

            final Method statusMethod = mdidsdkImplementor.getDeclaredMethod("InitSdk",
                    new Class[]{Context.class, boolean.class, idlCls});

            // 结果
            Object rv = statusMethod.invoke(mdidsdkImplementor.newInstance(), context, true, proxy);
            // Unlike the older paths, a null status is tolerated here and leaves res at -1.
            if (rv != null) {
                res = (int) rv;
            }
        } catch (InstantiationException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("InstantiationException");
            }
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("InvocationTargetException");
            }
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("NoSuchMethodException");
            }
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("IllegalAccessException");
            }
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("ClassNotFoundException");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("Exception");
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
            if (callback != null) {
                callback.onError("Throwable");
            }
        }

        return res;
    }

    /**
     * Pulls identifier values from the supplier object inObj and delivers them to whichever
     * callback type matches. Only the getters that callback needs are invoked. A plain
     * ResultCallback or null receives nothing, and a getter that fails reflection passes null.
     */
    final void makeResult(ResultCallback callback, final Class<?> inClass, final Object inObj) {
        if (callback instanceof AllCallback) {
            String oaid = getReturnValue(inClass, inObj, "getOAID");
            String vaid = getReturnValue(inClass, inObj, "getVAID");
            String aaid = getReturnValue(inClass, inObj, "getAAID");

            AllCallback cb = ((AllCallback) callback);

            cb.onOaid(oaid);
            cb.onVaid(vaid);
            cb.onAaid(aaid);
        } else if (callback instanceof OaidCallback) {
            String oaid = getReturnValue(inClass, inObj, "getOAID");
            ((OaidCallback) callback).onOaid(oaid);
        } else if (callback instanceof VaidCallback) {
            String vaid = getReturnValue(inClass, inObj, "getVAID");
            ((VaidCallback) callback).onVaid(vaid);
        } else if (callback instanceof AaidCallback) {
            String aaid = getReturnValue(inClass, inObj, "getAAID");
            ((AaidCallback) callback).onAaid(aaid);
        }

    }

    /**
     * Probes marker classes newest first: CertChecker means 1.0.26 and also loads the native
     * library; MainMdidSdk means 1.0.25; JLibrary means 1.0.10 or 1.0.13, and its static InitEntry
     * is run. Besides setting checkMatchVersion it only logs the version, since getDid repeats the
     * probes on every call.
     */
    @Override
    public void InitEntry(Context context) {
        try {
            Class.forName("com.bun.miitmdid.core.CertChecker");
            System.loadLibrary("nllvm1623827671");

            Log.i(TAG, "current oaid version: 1.0.26");
            return;
        } catch (ClassNotFoundException e) {

        }

        try {
            Class.forName("com.bun.miitmdid.core.MainMdidSdk");
            // 存在
            Log.i(TAG, "current oaid version: 1.0.25");
        } catch (ClassNotFoundException e) {

            Class<?> cls = null;
            try {
                cls = Class.forName("com.bun.miitmdid.core.JLibrary");
            } catch (ClassNotFoundException ee) {
                // 此时木有任何oaid支持库存在
                Log.d(TAG, "there is no any oaid(1.0.10 ; 1.0.13; 1.0.25; 1.0.26) support library exist");
                checkMatchVersion = false;
                return;
            }

            // A failed JLibrary.InitEntry clears checkMatchVersion, but the package probe below
            // still runs and logs a version.
            try {
                Method m = cls.getDeclaredMethod("InitEntry", new Class[]{Context.class});
                m.invoke(null, context);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ee) {
                ee.printStackTrace();
                checkMatchVersion = false;
            }

            // 此时还需要做判断，是1.0.10还是1.0.13的 MDid
            try {
                // Same package order as makeMdid10And13: the 1.0.13 classes first, then the 1.0.10
                // ones. Only when neither pair loads is checkMatchVersion cleared.
                Class.forName("com.bun.supplier.IIdentifierListener");
                Class.forName("com.bun.supplier.IdSupplier");
            } catch (ClassNotFoundException e10) {
                // 此处也有可能是1.0.10
                try {
                    Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                    Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                } catch (ClassNotFoundException e11) {
                    // 此时木有任何oaid支持库存在
                    Log.i(TAG, "there is no any oaid version had selected");
                    checkMatchVersion = false;
                    return;
                }

                // 存在此库
                Log.i(TAG, "current oaid version: 1.0.10");
                return;
            }

            // 存在此库
            Log.i(TAG, "current oaid version: 1.0.13");
            return;
        }
    }

    /**
     * With version checking off, it diverts like makeMdid26 or activates and returns 0. Otherwise
     * getDid runs with an OaidSdkCallbackAdapter, and the returned status decides activation.
     * Every code except 1008614 and 1008610, which the logs mark as ones after which the library
     * still calls onSupport, triggers callActivate here. The code, including -10, is returned to
     * the caller.
     */
    @Override
    public int InitSdk(Context context) {
        if (!checkMatchVersion) {
            Log.i(TAG, "InitSdk: 没有可用版本，直接激活");

            String platform = AppMetaData.getPlatform(context);
            if ("huawei2".equals(platform) && "HUAWEI".equals(Build.BRAND)) {
                Log.i(TAG, "InitSdk: 华为渠道，华为手机。。 使用华为SDK的方法获取oaid");
                HuaweiHonorGetOaid(context, null, 26);
                return -10;
            } else {
                callActivate(context);
                return 0;
            }
        }

        // A status of -10 also activates at once, while the worker thread started by
        // HuaweiHonorGetOaid may still be running.
        int code = getDid(context, new OaidSdkCallbackAdapter(this, context));
        if (code == 1008616) {
            Log.w(TAG, "证书未初始化或证书无效，SDK内部不会回调onSupport");
            callActivate(context);
        } else if (code == 1008612) {
            Log.w(TAG, "不支持的设备, SDK内部不会回调onSupport");
            callActivate(context);
        } else if (code == 1008613) {
            Log.w(TAG, "加载配置文件出错, SDK内部不会回调onSupport");
            callActivate(context);
        } else if (code == 1008611) {
            Log.w(TAG, "不支持的设备厂商, SDK内部不会回调onSupport");
            callActivate(context);
        } else if (code == 1008615) {
            Log.w(TAG, "sdk调用出错, SSDK内部不会回调onSupport");
            callActivate(context);
        } else if (code == 1008614) {
            Log.i(TAG, "获取接口是同步的，SDK内部会回调onSupport");
        } else if (code == 1008610) {
            Log.i(TAG, "获取接口是同步的，SDK内部会回调onSupport");
        } else if (code == -10) {
            Log.i(TAG, "当前设备是为华为或者荣耀，使用特殊方式获取oaid");
            callActivate(context);
        } else {
            Log.w(TAG, "getDid: unknown code: " + code);
            callActivate(context);
        }
        return code;
    }

    /**
     * Chooses the path from classes on the classpath: CertChecker present goes to makeMdid26,
     * otherwise MainMdidSdk goes to makeMdid25, otherwise makeMdid10And13. Only
     * ClassNotFoundException moves the choice down. The result is that method's status: -1 on
     * failure or -10 after a hand-off. The older paths get false for the retry flag.
     */
    public int getDid(final Context context, final ResultCallback callback) {
        try {
            Class.forName("com.bun.miitmdid.core.CertChecker");
        } catch (ClassNotFoundException e) {
            try {
                Class.forName("com.bun.miitmdid.core.MainMdidSdk");
            } catch (ClassNotFoundException e11) {
                // 此时不是1.0.25 .也不是1.0.26
                return makeMdid10And13(context, callback, false);
            }
            return makeMdid25(context, callback, false);

        }
        return makeMdid26(context, callback);
    }

    /**
     * Reads the asset line by line with the default charset and appends a newline after each line.
     * A two-line file A, B therefore yields A\nB\n, even when the last line had no terminator. Any
     * IOException, including a missing asset, gives an empty string instead.
     */
    public String loadPemFromAssetFile(Context inContext, String cert) {
        String sCertPem = null;
        InputStream is = null;
        try {
            is = inContext.getAssets().open(cert);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            sCertPem = sb.toString();
        } catch (IOException e) {
            sCertPem = "";
            Log.e(TAG, "loadPemFromAssetFile failed");
        } finally {
            IoUtils.closeQuietly(is);
        }
        return sCertPem;
    }

}
