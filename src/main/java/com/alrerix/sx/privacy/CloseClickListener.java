/*
 * Closes the given WebPageDialog when its back control is clicked, with no other side effect.
 */
package com.alrerix.sx.privacy;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    /**
     * dialog
     */
    final WebPageDialog dialog;


    /**
     * 构造CloseClickListener类用于点击隐私政策或注册协议返回上一页的点击逻辑
     * @param dialog
     */
    CloseClickListener(WebPageDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
