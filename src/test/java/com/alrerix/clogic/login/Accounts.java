package com.alrerix.clogic.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.clogic.in.sdknet.SdkNetActivity;
import com.alrerix.sdk.callback.SWCallback;
import com.alrerix.sdk.entity.SWError;
import com.alrerix.sdk.entity.response.ResponseLoginData;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.dialog2.NoticeDialog;
import com.alrerix.testing.Jobs;
import com.veltera.template.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** The account jobs' common start: the default build's game, inited, and its login up to the login UI. */
final class Accounts {
    private Accounts() {
    }

    /** Server up, default build, the game's MainActivity inited (consent given, no permission prompts). */
    static MainActivity startGame() {
        Jobs.startServer();
        PrefsStore.enableFetchAndroidIdAndMac(Jobs.defaultBuild());
        SWOutSdk.getInstance().setNeedRequirePermission(false);
        MainActivity game = Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        return game;
    }

    /** The game's SWOutSdk.login, then the notice before login, passed by its page. */
    static Result<ResponseLoginData> login(final MainActivity game) {
        final int before = shown(NoticeDialog.class).size();
        final Result<ResponseLoginData> user = new Result<>();
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().login(game, user);
            return null;
        });
        Jobs.pageCall(next(NoticeDialog.class, before).getWindow().getDecorView(), "suwanclient:noticeEnsure?{}");
        return user;
    }

    /** The dialogs of the type shown so far, in order. */
    static <T extends Dialog> List<T> shown(Class<T> type) {
        return Jobs.onMain(() -> ShadowDialog.getShownDialogs().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList()));
    }

    /** The next dialog of the type, once there are more than the count seen before. */
    static <T extends Dialog> T next(Class<T> type, int before) {
        Jobs.await(() -> shown(type).size() > before);
        return shown(type).get(before);
    }

    /** A SIM of a Chinese carrier, which the one-key login needs (see the stand-in OneKeyLoginManager), or none. */
    static void carrierSim(boolean on) {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator(on ? "46001" : "");
    }

    /** The first view of the type under root (whose text or hint is the given one, if any). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(String.valueOf(((TextView) root).getText()))
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(final View view) {
        Jobs.onMain(view::performClick);
    }

    /** What the SDK hands a game's SWCallback on success. */
    static final class Result<T> implements SWCallback<T> {
        volatile T value;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFail(SWError e) {
        }
    }

    /** The SDK page (SdkNetActivity) the activity starts next, built. */
    static SdkNetActivity nextPage(Activity from) {
        Jobs.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        final Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(SdkNetActivity.class.getName(), page.getComponent().getClassName());
        return Jobs.onMain(() -> Robolectric.buildActivity(SdkNetActivity.class, page).setup().get());
    }

    /** The URL the page loaded. */
    static String url(SdkNetActivity page) {
        return shadowOf(Jobs.webViewOf(page)).getLastLoadedUrl();
    }
}
