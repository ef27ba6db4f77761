/*
 * Checks that, with only the default build's meta-data and no SW_AD_SDK set, a rewarded-ad request
 * made from a plain Activity on the main thread produces a toast. The game's registered
 * IAdCallback hears nothing.
 */
package com.alrerix.sx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.testing.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Rewarded ads when the packaging names no ad plugin: the default one plays nothing and says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultAdPluginTest {

    @Test
    public void withNoPluginNamedTheDefaultOneSaysNoAdIsConfigured() {
        Jobs.defaultBuild();
        Activity game = Jobs.onMain(() -> Robolectric.buildActivity(Activity.class).setup().get());
        RewardedAdTest.Heard heard = new RewardedAdTest.Heard();
        // The callback is registered before playAd so that any event the default plugin sent would
        // be recorded. The final size check depends on this.
        SWOutSdk.getInstance().setAdCallback(heard);
        Jobs.onMain(() -> {
            SWOutSdk.getInstance().playAd(game, "ad100101");
            return null;
        });
        assertEquals("未配置广告实现类，请检查母包的打包参数(params)中是否配置了广告参数", ShadowToast.getTextOfLatestToast());
        // Zero events: the default plugin reports nothing through IAdCallback, not even
        // onAdFailed.
        assertEquals(0, heard.events.size());
    }
}
