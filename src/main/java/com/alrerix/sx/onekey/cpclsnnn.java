/*
 * Drives a one-key phone-number login SDK that is reached only through reflection, behind the
 * LoginSdk interface. init requests external args, and InitAppIdCallback then calls initSdk, whose
 * InitResultHandler proxy sets initSuccess and starts requestPhoneInfo on success. startLogin
 * requires initSuccess and a SIM card, builds the auth page theme with configureAuthTheme, then
 * opens the page with two proxies whose handlers report either a token or a fallback. Each entry
 * point reloads the shared managerClass and manager fields before use, and setLoading closes the
 * auth page.
 */
package com.alrerix.sx.onekey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.ResUtil;
import com.alrerix.sx.externalargs.ExternalArgsTask;
import com.alrerix.sx.request.RequestManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 闪验SDK实现类：通过反射封装闪验的初始化、一键登录、UI 配置、关闭授权页等操作。
 *
 * <p><b>兜底机制</b>：任何环节失败都会调用 {@code onFallback()}。</p>
 */
public class cpclsnnn implements LoginSdk {

        /** SDK 是否已成功初始化 */
        boolean initSuccess = false;
        /** 日志标签 */
        private final String tag = "ShanYanSdkImp";
        /** OneKeyLoginManager 反射 Class 对象 */
        private Class<?> managerClass;
        /** OneKeyLoginManager 单例实例 */
        private Object manager;

        /**
         * 初始化闪验 SDK：先获取外部参数（含闪验 AppId），回调中再调用 OneKeyLoginManager.init()。
         *
         * @param activity 当前 Activity，用于 Context
         */
        @Override
        public void init(Activity activity) {
                // A null activity returns without any callback, so nothing is initialised.
                if (activity == null) {
                        return;
                }
                // The SDK is initialised only later, from InitAppIdCallback.onPositive, once the
                // external args arrive. Until then initSuccess stays false and startLogin falls
                // back.
                RequestManager.request(
                                new ExternalArgsTask(activity), new InitAppIdCallback(this, activity), false);
        }

        /**
         * 调用闪验 SDK 初始化。
         *
         * @param activity 当前 Activity
         * @param syAppId  闪验 AppId
         * @throws Exception 反射异常（SDK 类不存在时抛出）
         */
        final void initSdk(Activity activity, String syAppId) throws Exception {
                // getInstance is static, hence invoke(null). The class and singleton are stored in
                // fields that the other methods reuse.
                managerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
                Method getInstance = managerClass.getDeclaredMethod("getInstance");
                manager = getInstance.invoke(null);

                Class<?> initListenerClass = Class.forName("com.chuanglan.shanyan_sdk.listener.InitListener");
                // The proxy is defined in the activity's class loader and implements the SDK's
                // listener interface; each callback reaches InitResultHandler.invoke.
                Object initListener = Proxy.newProxyInstance(activity.getClassLoader(), new Class<?>[]{initListenerClass},
                                new InitResultHandler(this, activity));

                Method setDebug = managerClass.getMethod("setDebug", boolean.class);
                setDebug.invoke(manager, true);

                Method init = managerClass.getMethod("init", Context.class, String.class, initListenerClass);
                // The listener must exist before this call, because init takes it as its third
                // argument. Reflection errors propagate to InitAppIdCallback, which prints them.
                init.invoke(manager, activity, syAppId, initListener);
        }

        /**
         * 预取手机信息。
         *
         * @param activity 当前 Activity
         * @throws Exception 反射异常
         */
        final void requestPhoneInfo(Activity activity) throws Exception {
                // This is called from InitResultHandler after a successful init. The class is
                // loaded only if still null, but the singleton is fetched again each time.
                if (managerClass == null) {
                        managerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
                }
                Method getInstance = managerClass.getDeclaredMethod("getInstance");
                manager = getInstance.invoke(null);
                Class<?> getPhoneInfoListenerClass = Class
                                .forName("com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener");
                // The result of this prefetch changes only the ShanYanSdkHolder flag, through
                // PhoneInfoResultHandler.
                Object getPhoneInfoListener = Proxy.newProxyInstance(activity.getClassLoader(),
                                new Class<?>[]{getPhoneInfoListenerClass},
                                new PhoneInfoResultHandler(this));
                Method getPhoneInfo = managerClass.getMethod("getPhoneInfo", getPhoneInfoListenerClass);
                getPhoneInfo.invoke(manager, getPhoneInfoListener);
        }

        /**
         * 发起一键登录：配置 UI 主题、调用闪验 {@code openLoginAuth} 弹出授权页面。
         *
         * @param activity 当前 Activity
         * @param listener 登录结果回调
         */
        @Override
        public void startLogin(Activity activity, final LoginCallback listener) {
                // A null activity returns silently, unlike the checks below, which notify the
                // caller through notifyFallback.
                if (activity == null) {
                        return;
                }
                // 检查 SDK 是否已初始化
                if (!initSuccess) {
                        // initSuccess is false while init has not run, while the args request is
                        // still pending, or after a failed or non-1022 init; every one of these
                        // sends the caller to its own login.
                        Log.i(tag, "login: 调用SDK原有登录");
                        Logger.logDebug("login: 调用SDK原有登录");
                        notifyFallback(listener);
                        return;
                }
                // 检查 SIM 卡状态
                int simState = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                                .getSimState();
                // Only SIM_STATE_ABSENT counts as missing; any other state, such as unknown or
                // locked, goes on to the SDK.
                boolean isSimMissing = simState == TelephonyManager.SIM_STATE_ABSENT;
                Log.i(tag, "simState ......... " + simState);
                Logger.logDebug("isSimMissing ......... " + simState);
                if (isSimMissing) {
                        Log.i(tag, "isSimMissing .........");
                        Logger.logDebug("isSimMissing .........");
                        notifyFallback(listener);
                        return;
                }
                try {
                        // The theme is set before openLoginAuth so that the page uses it. Any
                        // reflection or resource error in it lands in the catch below and falls
                        // back.
                        configureAuthTheme(activity, listener);

                        // This check only logs; the next line loads the class whether or not it
                        // was null.
                        if (managerClass == null) {
                                Log.i(tag, "login: oneKeyLoginManagerClz == null");
                        }
                        managerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
                        Method getInstance = managerClass.getDeclaredMethod("getInstance");
                        manager = getInstance.invoke(null);

                        Class<?> openLoginAuthListenerClz = Class
                                        .forName("com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener");
                        // Both proxies share the same listener, so a failure to open the page and
                        // a failed login result each reach notifyFallback.
                        Object openLoginAuthListener = Proxy.newProxyInstance(activity.getClassLoader(),
                                        new Class<?>[]{openLoginAuthListenerClz},
                                        new OpenLoginAuthResultHandler(this, listener));

                        Class<?> oneKeyLoginListenerClz = Class
                                        .forName("com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener");
                        Object oneKeyLoginListener = Proxy.newProxyInstance(activity.getClassLoader(),
                                        new Class<?>[]{oneKeyLoginListenerClz},
                                        new OneKeyLoginResultHandler(this, listener));

                        Method openLoginAuth = managerClass.getMethod("openLoginAuth", boolean.class,
                                        openLoginAuthListenerClz, oneKeyLoginListenerClz);
                        // The results arrive later through the two handlers, not as a return
                        // value.
                        openLoginAuth.invoke(manager, true, openLoginAuthListener, oneKeyLoginListener);
                } catch (Exception e) {
                        e.printStackTrace();
                        // A reflection error here reaches the caller as a fallback, the same as a
                        // failure code from the SDK.
                        notifyFallback(listener);
                }
        }

        /**
         * 配置一键登录 UI 主题（弹窗样式、按钮样式、隐私协议等）。
         *
         * @param activity 当前 Activity
         * @param listener 登录结果回调
         * @throws Exception 反射异常
         */
        private void configureAuthTheme(Activity activity, final LoginCallback listener) throws Exception {
                // Same lazy class load as in requestPhoneInfo; the singleton is fetched again each
                // time.
                if (managerClass == null) {
                        managerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
                }
                Method getInstance1 = managerClass.getDeclaredMethod("getInstance");
                manager = getInstance1.invoke(null);
                Class<?> shanYanUIConfigClz = Class.forName("com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig");
                Class<?> shanYanUIConfigBuilderClz = Class
                                .forName("com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig$Builder");
                // Each setter below is looked up by its exact name and parameter types, so a
                // mismatch throws NoSuchMethodException and makes startLogin fall back.
                Object builder = shanYanUIConfigBuilderClz.newInstance();

                // The width is the dp width of the shorter screen side. For example, 1080x2340 px
                // at density 3 gives 360, so dialogWidth is 300.
                int screenWidth = getScreenWidth(activity, true);
                int dialogHeight = 350;
                int dialogWidth = screenWidth - 60;
                int dialogOffsetX = 0;
                int dialogOffsetY = 0;
                boolean dialogBottom = false;
                Method setDialogTheme = shanYanUIConfigBuilderClz.getMethod("setDialogTheme",
                                new Class[]{boolean.class, int.class, int.class, int.class, int.class, boolean.class});
                setDialogTheme.invoke(builder, true, dialogWidth, dialogHeight, dialogOffsetX, dialogOffsetY,
                                dialogBottom);

                // ResUtil resolves the drawable id by resource name at run time, and the same
                // lookup is used for every image below.
                Drawable drawable = activity.getResources()
                                .getDrawable(ResUtil.getDrawableId(activity, "sw_sy_login_dialog_bg"));
                Method setAuthBGImgPath = shanYanUIConfigBuilderClz.getMethod("setAuthBGImgPath", Drawable.class);
                setAuthBGImgPath.invoke(builder, drawable);

                Method setNavText = shanYanUIConfigBuilderClz.getMethod("setNavText", String.class);
                setNavText.invoke(builder, "");

                drawable = activity.getResources()
                                .getDrawable(ResUtil.getDrawableId(activity, "sw_png_close_grey"));
                Method setNavReturnImgPath = shanYanUIConfigBuilderClz.getMethod("setNavReturnImgPath", Drawable.class);
                setNavReturnImgPath.invoke(builder, drawable);
                Method setNavReturnBtnOffsetRightX = shanYanUIConfigBuilderClz.getMethod("setNavReturnBtnOffsetRightX",
                                int.class);
                setNavReturnBtnOffsetRightX.invoke(builder, 25);

                Method setNavReturnBtnWidth = shanYanUIConfigBuilderClz.getMethod("setNavReturnBtnWidth", int.class);
                setNavReturnBtnWidth.invoke(builder, 15);
                Method setNavReturnBtnHeight = shanYanUIConfigBuilderClz.getMethod("setNavReturnBtnHeight", int.class);
                setNavReturnBtnHeight.invoke(builder, 15);

                Class<?> shanYanCustomInterfaceClz = Class
                                .forName("com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface");
                // This label is registered at 527 with a null click interface, so it shows text
                // but handles no clicks.
                TextView registPwdLoginBtn = new TextView(activity);
                registPwdLoginBtn.setText("示例科技一键登录");
                registPwdLoginBtn.setTextColor(0xFF3A404C);
                registPwdLoginBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                registPwdLoginBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                registPwdLoginBtn.setLayoutParams(params);
                Method addCustomView = shanYanUIConfigBuilderClz.getMethod("addCustomView", View.class, boolean.class,
                                boolean.class, shanYanCustomInterfaceClz);

                addCustomView.invoke(builder, registPwdLoginBtn, true, false, null);

                // Clicks on the second custom view go through this proxy to
                // LoginButtonClickHandler, which calls notifyFallback.
                Object pwdLoginClickListener = Proxy.newProxyInstance(activity.getClassLoader(),
                                new Class<?>[]{shanYanCustomInterfaceClz}, new LoginButtonClickHandler(this, listener));

                TextView otherLoginBtn = new TextView(activity);
                otherLoginBtn.setText("其他方式登录");
                otherLoginBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 210 dp top margin is converted with dpToPx; for example, density 2.75 gives
                // 578 px.
                params.setMargins(0, dpToPx(activity, 210), 0, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                otherLoginBtn.setLayoutParams(params);
                Method addCustomView1 = shanYanUIConfigBuilderClz.getMethod("addCustomView", View.class, boolean.class,
                                boolean.class, shanYanCustomInterfaceClz);
                addCustomView1.invoke(builder, otherLoginBtn, true, false, pwdLoginClickListener);
                Method setLogoHidden = shanYanUIConfigBuilderClz.getMethod("setLogoHidden", boolean.class);
                setLogoHidden.invoke(builder, true);

                Method setNumFieldOffsetY = shanYanUIConfigBuilderClz.getMethod("setNumFieldOffsetY", int.class);
                setNumFieldOffsetY.invoke(builder, 50);

                Method setNumberBold = shanYanUIConfigBuilderClz.getMethod("setNumberBold", boolean.class);
                setNumberBold.invoke(builder, true);
                Method setNumberSize = shanYanUIConfigBuilderClz.getMethod("setNumberSize", int.class);
                setNumberSize.invoke(builder, 25);

                Method setSloganOffsetY = shanYanUIConfigBuilderClz.getMethod("setSloganOffsetY", int.class);
                setSloganOffsetY.invoke(builder, 90);
                Method setSloganTextSize = shanYanUIConfigBuilderClz.getMethod("setSloganTextSize", int.class);
                setSloganTextSize.invoke(builder, 13);

                Method setLogBtnOffsetY = shanYanUIConfigBuilderClz.getMethod("setLogBtnOffsetY", int.class);
                setLogBtnOffsetY.invoke(builder, 130);
                Method setLogBtnWidth = shanYanUIConfigBuilderClz.getMethod("setLogBtnWidth", int.class);
                // The screen width is computed again rather than reusing screenWidth. For example,
                // 360 gives a button width of 240.
                setLogBtnWidth.invoke(builder, getScreenWidth(activity, true) - 120);
                Method setLogBtnText = shanYanUIConfigBuilderClz.getMethod("setLogBtnText", String.class);
                setLogBtnText.invoke(builder, "本机号码一键登录");
                Method setLogBtnTextSize = shanYanUIConfigBuilderClz.getMethod("setLogBtnTextSize", int.class);
                setLogBtnTextSize.invoke(builder, 18);

                drawable = activity.getResources()
                                .getDrawable(ResUtil.getDrawableId(activity, "sw_sy_login_auth_bt_cus_e"));
                Method setLogBtnImgPath = shanYanUIConfigBuilderClz.getMethod("setLogBtnImgPath", Drawable.class);
                setLogBtnImgPath.invoke(builder, drawable);

                Method setPrivacyState = shanYanUIConfigBuilderClz.getMethod("setPrivacyState", boolean.class);
                // setPrivacyState is passed false, while the checked and unchecked images below
                // give the box both looks.
                setPrivacyState.invoke(builder, false);

                drawable = activity.getResources()
                                .getDrawable(ResUtil.getDrawableId(activity, "sw_sy_login_check_cus"));
                Method setCheckedImgPath = shanYanUIConfigBuilderClz.getMethod("setCheckedImgPath", Drawable.class);
                setCheckedImgPath.invoke(builder, drawable);
                drawable = activity.getResources()
                                .getDrawable(ResUtil.getDrawableId(activity, "sw_sy_login_uncheck_cus"));
                Method setUncheckedImgPath = shanYanUIConfigBuilderClz.getMethod("setUncheckedImgPath", Drawable.class);
                setUncheckedImgPath.invoke(builder, drawable);

                Method setCheckBoxWH = shanYanUIConfigBuilderClz.getMethod("setCheckBoxWH", int.class, int.class);
                setCheckBoxWH.invoke(builder, 20, 20);
                Method setPrivacyOffsetX = shanYanUIConfigBuilderClz.getMethod("setPrivacyOffsetX", int.class);
                setPrivacyOffsetX.invoke(builder, 10);

                Method setcheckBoxOffsetXY = shanYanUIConfigBuilderClz.getMethod("setcheckBoxOffsetXY", int.class,
                                int.class);
                setcheckBoxOffsetXY.invoke(builder, 0, 5);
                Method setPrivacyOffsetBottomY = shanYanUIConfigBuilderClz.getMethod("setPrivacyOffsetBottomY",
                                int.class);
                setPrivacyOffsetBottomY.invoke(builder, 20);

                Method setPrivacyOffsetGravityLeft = shanYanUIConfigBuilderClz.getMethod("setPrivacyOffsetGravityLeft",
                                boolean.class);
                setPrivacyOffsetGravityLeft.invoke(builder, true);

                Method setPrivacyTextSize = shanYanUIConfigBuilderClz.getMethod("setPrivacyTextSize", int.class);
                setPrivacyTextSize.invoke(builder, 12);

                Method setOperatorPrivacyAtLast = shanYanUIConfigBuilderClz.getMethod("setOperatorPrivacyAtLast",
                                boolean.class);
                setOperatorPrivacyAtLast.invoke(builder, true);

                Method setPrivacySmhHidden = shanYanUIConfigBuilderClz.getMethod("setPrivacySmhHidden",
                                boolean.class);
                setPrivacySmhHidden.invoke(builder, true);

                Method setAppPrivacyColor = shanYanUIConfigBuilderClz.getMethod("setAppPrivacyColor", int.class,
                                int.class);
                // Color.parseColor turns the hex strings into ARGB ints and would throw
                // IllegalArgumentException on a malformed string.
                setAppPrivacyColor.invoke(builder, Color.parseColor("#919095"), Color.parseColor("#628ECD"));

                Method setAppPrivacyOne = shanYanUIConfigBuilderClz.getMethod("setAppPrivacyOne", String.class,
                                String.class);

                // The agreement and policy addresses come from manifest meta-data keys read by
                // AppMetaData, not from this class.
                setAppPrivacyOne.invoke(builder, "《用户协议》", AppMetaData.getMetaValue(activity, "SW_UserAgreement"));

                Method setAppPrivacyTow = shanYanUIConfigBuilderClz.getMethod("setAppPrivacyTwo", String.class,
                                String.class);
                setAppPrivacyTow.invoke(builder, "《隐私政策》", AppMetaData.getMetaValue(activity, "SW_PrivacyPolicy"));

                Method setPrivacyText = shanYanUIConfigBuilderClz.getMethod("setPrivacyText", String.class,
                                String.class, String.class, String.class, String.class);
                // setPrivacyText takes five strings; the last two are passed empty.
                setPrivacyText.invoke(builder, "同意以下内容：一键登录APP", "、", "和", "", "");

                Method build = shanYanUIConfigBuilderClz.getMethod("build");
                Object shanYanUIConfig = build.invoke(builder);

                Method setAuthThemeConfig = managerClass.getMethod("setAuthThemeConfig", shanYanUIConfigClz,
                                shanYanUIConfigClz);
                // The built config goes in the first argument, and the second is null.
                setAuthThemeConfig.invoke(manager, shanYanUIConfig, null);

                Log.i(tag, "setAuthThemeConfig: setAuthThemeConfig.....");
        }

        /**
         * Every handler routes failures here, so a null LoginCallback makes each fallback path a
         * no-op rather than a crash.
         */
        final void notifyFallback(LoginCallback listener) {
                if (listener != null) {
                        listener.onFallback();
                }
        }

        public int dpToPx(Context context, float dp) {
                // density is the px-per-dp factor, for example 2.75 on a 440 dpi screen.
                float scale = context.getResources().getDisplayMetrics().density;
                // Adding 0.5 before the int cast rounds to nearest: 210 × 2.75 = 577.5, which
                // becomes 578.
                return (int) (dp * scale + 0.5f);
        }

        public int getScreenHeight(Context context, boolean dpPx) {
                // Uses the default display's metrics. The dp result truncates; for example, 2340
                // px / 3 = 780.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                Display display = wm.getDefaultDisplay();
                display.getMetrics(dm);

                int screenHeight = dm.heightPixels;
                //如果需要px值，直接返回即可
                if (!dpPx) {
                        return screenHeight;
                }
                float density = dm.density;
                //返回dp值
                return (int) (screenHeight / density);

        }

        /**
         * Because the shorter side is taken, landscape returns the physical height. For example,
         * 2340x1080 px gives 1080 px, or 360 at density 3.
         */
        public int getScreenWidth(Context context, boolean dpPx) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                int screenWidth = point.x;
                int screenHeight = point.y;
                // 取屏幕较短的一边
                if (screenWidth > screenHeight) {
                        screenWidth = screenHeight;
                }
                // The metrics are read only for their density. The pixel size comes from getSize
                // above.
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);

                //如果需要px值，直接返回即可
                if (!dpPx) {
                        return screenWidth;
                }
                float density = dm.density;
                //返回dp值
                return (int) (screenWidth / density);

        }

        /**
         * 主动关闭闪验内部登录页面。
         */
        @Override
        public void setLoading(boolean loading) {
                try {
                        // Reflection errors are only printed here, so closing the page never
                        // triggers a fallback.
                        if (managerClass == null) {
                                managerClass = Class.forName("com.chuanglan.shanyan_sdk.OneKeyLoginManager");
                        }
                        Method getInstance1 = managerClass.getDeclaredMethod("getInstance");
                        manager = getInstance1.invoke(null);
                        Method finishAuthActivity = managerClass.getMethod("finishAuthActivity");
                        finishAuthActivity.invoke(manager);
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
}
