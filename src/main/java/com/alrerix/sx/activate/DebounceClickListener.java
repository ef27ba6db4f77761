/*
 * Click listener that runs its action at most once per interval. A click is accepted only when
 * more than intervalMillis have passed since the last accepted click; otherwise it is logged and
 * dropped.
 */
package com.alrerix.sx.activate;

import android.util.Log;
import android.view.View;

public class DebounceClickListener implements View.OnClickListener {
    private final Runnable action;
    private final long intervalMillis;
    /**
     * Starts at construction time, so clicks within intervalMillis of creating the listener are
     * also dropped. The else branch below runs only if this field is zero or less.
     */
    long lastClickTime = System.currentTimeMillis();

    public DebounceClickListener(Runnable action, long intervalMillis) {
        this.action = action;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        if (lastClickTime > 0) {
            if (System.currentTimeMillis() - lastClickTime > intervalMillis) {
                lastClickTime = System.currentTimeMillis();
                action.run();
            }else {
                Log.i("debounce-test", "onClick: 点击时间间隔太短，请稍后点击");
            }
        }else {
            lastClickTime = System.currentTimeMillis();
            action.run();
        }
    }
}
