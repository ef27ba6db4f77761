/*
 * Sends three requests through RequestManager.request to the server Jobs starts: the intro config,
 * a known product and an unknown one. Each Answer records its callback's result. The test waits
 * until the first two have data and the third an error, then parses the data with
 * RequestManager.gson and checks fields.
 */
package com.alrerix.sx.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.config.IntroTask;
import com.alrerix.sx.config.NetParams;
import com.alrerix.sx.product.ProductEntity;
import com.alrerix.sx.product.ProductRequest;
import com.alrerix.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerRequestTest {

    /**
     * Holds whichever callback fired: the string for onPositive, the Bundle for onNegative. A
     * field stays null until its callback runs, which is what the await polls.
     */
    static class Answer implements ICallback<String> {
        String data;
        Bundle error;

        @Override
        public void onPositive(String s) {
            data = s;
        }

        @Override
        public void onNegative(Bundle bundle) {
            error = bundle;
        }
    }

    @Test
    public void signedAnswersComeBackParsedAndAnUnknownProductIsRefused() {
        Jobs.startServer();
        final Answer intro = new Answer();
        final Answer product = new Answer();
        final Answer unknown = new Answer();
        // All three requests are made on the main thread with a freshly set up Activity as
        // context. Their answers come back on the main looper, which await runs.
        Jobs.onMain(() -> {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RequestManager.request(new IntroTask(activity), intro);
            RequestManager.request(new ProductRequest(activity, "com.xqx.002"), product);
            RequestManager.request(new ProductRequest(activity, "no.such.product"), unknown);
            return null;
        });
        // Only the expected branch of each is waited for. If a request lands on the other
        // callback, its field stays null and the wait fails after ten seconds.
        Jobs.await(() -> intro.data != null && product.data != null && unknown.error != null);

        NetParams params = RequestManager.gson.fromJson(intro.data, NetParams.class);
        assertTrue(params.getLoginUrl().startsWith("https://"));
        ProductEntity entity = RequestManager.gson.fromJson(product.data, ProductEntity.class);
        assertEquals("com.xqx.002", entity.getProductId());
        assertTrue(Double.parseDouble(entity.getPrice()) > 0);
        // The refusal carries a non-empty message under KEY_ERROR_MESSAGE.
        assertTrue(unknown.error.getString(RequestManager.KEY_ERROR_MESSAGE).length() > 0);
    }
}
