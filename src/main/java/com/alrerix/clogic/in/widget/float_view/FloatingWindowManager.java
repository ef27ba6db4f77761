/*
 * Keeps one small floating view attached to an activity's window through static state, and opens
 * the user centre and customer service. smallWindow, smallWindowParams and mWindowManager are
 * shared across calls. createSmallWindow adds a view only when none exists; removeSmallWindow
 * keeps the params so the next creation reuses them, while finish drops them as well. Both
 * removals are posted to the view's own message queue. Creation and removeSmallWindow do nothing
 * when MetaDataHelper.showFloatView returns false.
 */
package com.alrerix.clogic.in.widget.float_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alrerix.clogic.in.helper.MetaDataHelper;
import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.clogic.in.sdknet.netUrlParams.NetParamsRequest;
import com.alrerix.clogic.in.sdknet.netUrlParams.NetParamsReturnData;
import com.alrerix.clogic.in.task.kfu.KFuRequest;
import com.alrerix.clogic.out.ICallback;

import org.json.JSONObject;

public class FloatingWindowManager {

    /**
     * This is a cached instance that getWindowManager refreshes whenever it is handed an Activity.
     */
    public static WindowManager mWindowManager;
    public static FloatingWindowSmallView smallWindow;
    /**
     * These params outlive removeSmallWindow, so re-creation reuses them instead of building
     * defaults; only finish clears them.
     */
    public static WindowManager.LayoutParams smallWindowParams;


    /**
     * 创建小悬浮窗口，显示在边缘
     */
    public static void createSmallWindow(Activity context) {

        // When the flag is false, nothing is created.
        boolean createView = MetaDataHelper.showFloatView(context.getApplicationContext());
        if (!createView) {
            return;
        }

        try {
            // Finishing activities are skipped, so no view is added to a window that is being torn
            // down.
            if (context.isFinishing()) {
                return;
            }
            WindowManager windowManager = getWindowManager(context);
            Rect rect = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The start offset is one sixth of the visible frame height; for example, top 0 and
            // bottom 1800 gives dy = 300.
            int dy = (rect.bottom - rect.top) / 6;

            // Only one floating view exists at a time; further calls do nothing while smallWindow
            // is set.
            if (smallWindow == null) {

                smallWindow = new FloatingWindowSmallView(context);
                if (smallWindowParams == null) {
                    smallWindowParams = new WindowManager.LayoutParams();
                    // The attached-dialog type ties the view to the activity's window.
                    // NOT_TOUCH_MODAL passes touches outside the view through to the activity, and
                    // NOT_FOCUSABLE leaves input focus with the activity.
                    smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                    smallWindowParams.format = PixelFormat.RGBA_8888;
                    smallWindowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
                    smallWindowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    smallWindowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The view starts at the left edge of the view's safe area and dy pixels from
                    // the top.
                    smallWindowParams.x = smallWindow.getWindowSafeArea().left;
                    smallWindowParams.y = dy;
                }
                smallWindow.setParams(smallWindowParams);
                try {
                    windowManager.addView(smallWindow, smallWindowParams);
                } catch (RuntimeException addEx) {
                    // The reference is reset so smallFloatViewShowing reports false and a later
                    // call can try again; the rethrow lands in the outer catch, which only prints
                    // the trace.
                    smallWindow = null;
                    throw addEx;
                }
                smallWindow.setAttachedToWindow(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 移除小浮窗口
     */
    public static void removeSmallWindow(final Context context) {

        boolean show = MetaDataHelper.showFloatView(context);
        if (!show) {
            return;
        }

        if (smallWindow != null) {
            smallWindow.post(new Runnable() {
                @Override
                public void run() {
                    finishSmallWindow(context,false);
                }
            });
        }
    }

    public static void finish(final Context context) {
        if (smallWindow != null) {
            smallWindow.post(new Runnable() {
                @Override
                public void run() {
                    finishSmallWindow(context,true);
                }
            });
        }
    }

    /**
     * The method is synchronized on the class, and the null check combined with the reset makes a
     * second call a no-op. A true isFinish also discards the params, so the next creation rebuilds
     * the defaults.
     */
    public static synchronized void finishSmallWindow(Context context, boolean isFinish) {
        if (smallWindow != null) {
            getWindowManager(context).removeView(smallWindow);
            smallWindow.finish();
            smallWindow = null;
            if(isFinish){
                smallWindowParams = null;
            }
        }
    }


    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    public static WindowManager getWindowManager(Context context) {
        // Taken again from every activity passed in; other contexts reuse the cached instance.
        if (mWindowManager == null || context instanceof Activity) {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public static void showCustomerServiceWindow(final Activity activity, final String userId) {
    }

    /**
     * 在UI线程打开用户中心
     */
    public static void uiThreadShowUserCenterWindow(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUserCenterWindow(activity);
            }
        });
    }

    public static void showUserCenterWindow(final Activity activity) {
        // On success, the JSON response is parsed with Gson into NetParamsReturnData; a null
        // result stops here. Otherwise the data is cached, and the login, user-centre and pay URLs
        // are passed in a Bundle to SdkNetActivity.
        NetworkExecutor.execute(new NetParamsRequest(activity), new ICallback<String>() {
            @Override
            public void onPositive(String data) {
                NetParamsReturnData returnData = NetworkExecutor.gson.fromJson(data, NetParamsReturnData.class);
                if(returnData==null){
                    return;
                }
                // The parsed data is stored in RuntimeCacheHelper, where other code can read it.
                RuntimeCacheHelper.getInstance().setNetParamsReturnData(returnData);
                Bundle bundle = new Bundle();
                bundle.putString("LoginUrl", returnData.getLoginUrl());
                bundle.putString("UserCenterUrl", returnData.getCenterUrl());
                bundle.putString("PayCenterUrl", returnData.getPayUrl());
                SdkNetActivity.startActivity(activity,1,bundle);
            }

            @Override
            public void onNegative(Bundle error) {

            }
        });
    }


    public static boolean smallFloatViewShowing() {
        boolean show = smallWindow != null;
        return show;
    }


    public static void uiThreadCreateSmallWindow(final Activity activity) {
        // The flag is checked before posting, so no UI-thread task is queued when the view is
        // disabled.
        boolean show = MetaDataHelper.showFloatView(activity.getApplicationContext());
        if (!show) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FloatingWindowManager.createSmallWindow(activity);
            }
        });
    }

    public static void uiThreadShowCustomerServiceWindow(final Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetworkExecutor.execute(new KFuRequest(activity), new ICallback<String>() {
                    @Override
                    public void onPositive(final String data) {
                        // An empty or null response shows a toast and opens nothing.
                        if (TextUtils.isEmpty(data)) {
                            ToastUtil.showRawMsg(activity,"暂无客服信息");
                            return;
                        }
                        SWLogger.d("客服接口返回信息 ==》 " + data);
                        try {
                            JSONObject jsonData = new JSONObject(data);
                            String qq = jsonData.optString("qq");
                            if (TextUtils.isEmpty(qq)) {
                                ToastUtil.showRawMsg(activity,"暂无配置客服QQ");
                                return;
                            }
                            // This builds an mqqwpa chat URI from the qq value and opens it with
                            // ACTION_VIEW. Any failure, whether bad JSON or no app to handle the
                            // URI, falls into the catch and shows a toast.
                            String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq;
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showRawMsg(activity,"清先安装手机QQ");
                        }
                    }

                    @Override
                    public void onNegative(Bundle error) {
                        // A null error Bundle produces no toast.
                        if (error != null) {
                            ToastUtil.showRawMsg(activity,error.getString("errorMessage"));
                        }
                    }
                },false);

            }
        });
    }
}
