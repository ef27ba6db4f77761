package com.alrerix.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alrerix.stub.server.StubServer;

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
