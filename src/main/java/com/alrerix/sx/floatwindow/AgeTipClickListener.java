/*
 * Click handler for the age tip image: it makes the tip fully transparent, then opens a dialog
 * whose AgeTipCloseCallback either restores the tip's opacity or posts a hide of the float view.
 */
package com.alrerix.sx.floatwindow;

import android.app.Activity;
import android.view.View;

import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.dialog2.CustomDialog2;

class AgeTipClickListener implements View.OnClickListener {
    final AgeTipView tipView;
    final Activity activity;

    AgeTipClickListener(AgeTipView view, Activity activity) {
        this.tipView = view;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        tipView.setAlpha(0.0F);
        new CustomDialog2(true, activity, SdkSession.getInstance().getSessionToken(),
                "关闭", "不再提示", "适龄提示", new AgeTipCloseCallback(this), true).show();
    }
}
