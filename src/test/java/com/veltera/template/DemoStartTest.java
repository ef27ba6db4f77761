package com.veltera.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrerix.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start as Android runs it: VelteRaApplication from the manifest, SWStarterActivity,
 * which opens MainActivity; the SDK inits through VelteRaSdk and the channel stand-in. The README's
 * start command runs this class and reads what it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStartTest {

    @Test
    public void theStarterOpensTheGameWhoseSdkInitWiresItsButtons() {
        Jobs.startServer();
        final SWStarterActivity starter = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        // the consent page's bridge call, as the page would make it; the WebView doesn't load it too
        Intent next = Jobs.onMain(() -> {
            assertTrue(starter.webViewClient.shouldOverrideUrlLoading(starter.webView, "suwanclient:agree?{}"));
            return shadowOf(starter).getNextStartedActivity();
        });
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final MainActivity game = Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class, next).setup().get());
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        View exit = game.findViewById(com.mcjl.yyrh.R.id.br_bindPhoneTipSubmit);
        assertTrue(exit.hasOnClickListeners());
        System.out.println("The screen shows:");
        print(game.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
