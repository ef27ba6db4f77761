package com.alrerix.testing;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alrerix.clogic.out.SWApplication;
import com.alrerix.stub.server.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import java.util.concurrent.Callable;

/**
 * What the job tests share: the stand-in server, and waiting for answers that come back on the
 * main looper from the SDK's request threads.
 */
public final class Jobs {
    private Jobs() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /** A meta-data value of the package, as the packaging would set it (before the app starts). */
    public static void meta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /**
     * The default build: the framework's part of a start with SW_PLATFORM "lorvovo" (meta-data set
     * through the package manager, then SWApplication created, attached and started as
     * VelteRaApplication does it). Run it in a test whose application is a plain Application.
     */
    public static SWApplication defaultBuild() {
        return onMain(() -> {
            meta("SW_PLATFORM", "_lorvovo");
            Application app = RuntimeEnvironment.getApplication();
            SWApplication sw = new SWApplication();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(sw, app.getBaseContext());
            sw.onCreate();
            return sw;
        });
    }

    /**
     * A page's bridge call: the URL the page would load, handed to its WebViewClient on the main
     * thread, which keeps the WebView from loading it too.
     */
    public static void pageCall(View root, final String url) {
        final WebView webView = find(root);
        assertTrue(url, onMain(() -> shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url)));
    }

    /** The newest dialog's window. */
    public static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first WebView the activity shows. */
    public static WebView webViewOf(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the call on the main thread and hands back its result. */
    public static <T> T onMain(final Callable<T> call) {
        final Object[] result = new Object[1];
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return (T) result[0];
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
