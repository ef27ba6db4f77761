package com.veltera.template;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrerix.testing.Jobs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the demo game's job tests share: the game as a player starts it (SWStarterActivity, the
 * consent page's agree, MainActivity), and its buttons.
 */
final class DemoGame {
    private DemoGame() {
    }

    /** The starter, agreed to, and the game activity it opens, created through resume. */
    static ActivityController<MainActivity> open() {
        Jobs.startServer();
        final SWStarterActivity starter = Jobs.onMain(() -> Robolectric.buildActivity(SWStarterActivity.class).setup().get());
        final Intent next = Jobs.onMain(() -> {
            starter.webViewClient.shouldOverrideUrlLoading(starter.webView, "suwanclient:agree?{}");
            return shadowOf(starter).getNextStartedActivity();
        });
        return Jobs.onMain(() -> Robolectric.buildActivity(MainActivity.class, next).setup());
    }

    /** The game once the SDK's init succeeded (its buttons wired). */
    static MainActivity start() {
        MainActivity game = open().get();
        Jobs.await(() -> "初始化成功".equals(ShadowToast.getTextOfLatestToast()));
        return game;
    }

    /** The game logged in through its log-in button. */
    static MainActivity startLoggedIn() {
        final MainActivity game = start();
        click(game, com.mcjl.yyrh.R.id.br_floatingTipSubmit);
        Jobs.await(() -> game.userId != null);
        return game;
    }

    static void click(final MainActivity game, final int button) {
        Jobs.onMain(() -> game.findViewById(button).performClick());
    }
}
