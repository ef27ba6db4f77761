/*
 * Presents a share-target picker from a layout resolved by name at runtime and reports the choice
 * as a number. The constructor looks up the layout id, and onCreate inflates it, finds four target
 * views and a copy button, and registers this dialog as their click listener. Each click calls
 * ShareCallback.onShareSelected once and then closes the dialog.
 */
package com.alrerix.sx.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrerix.sx.activate.ResUtil;

public class ShareDialog extends Dialog implements android.view.View.OnClickListener {

    private Context context;

    /**
     * 布局R文件
     */
    private int layoutId;
    private ShareCallback listener;


    /**
     * 窗口控件
     */
    FrameLayout qqButton, qqZoneButton, weChatButton, weiboButton;
    TextView copyButton;

    public ShareDialog(Context context, ShareCallback listener) {
        //设置样式
        super(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Dialog_NoActionBar : android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
        // The layout is resolved by name, so it must be packaged under that name; the id is used
        // later in onCreate.
        this.layoutId = ResUtil.getLayoutResId(this.context, "bok_dialog_rebate_share");
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a null check, so it must be non-null. Views are matched
        // by identity; the copy button and any other view fall through to code 0.
        if (v == qqButton) {
            listener.onShareSelected(1);
        } else if (v == qqZoneButton) {
            listener.onShareSelected(2);
        } else if (v == weChatButton) {
            listener.onShareSelected(3);
        } else if (v == weiboButton) {
            listener.onShareSelected(4);
        } else {
            listener.onShareSelected(0);
        }
        // The dialog closes after the callback for every choice.
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(layoutId);


        // Each id must exist in the inflated layout, because the views are used below without null
        // checks.
        qqButton = (FrameLayout) findViewById(ResUtil.getWidgetId(this.context, "sw_id_rebate_share_to_qq"));
        qqZoneButton = (FrameLayout) findViewById(ResUtil.getWidgetId(this.context, "sw_id_rebate_share_to_qqZone"));
        weChatButton = (FrameLayout) findViewById(ResUtil.getWidgetId(this.context, "sw_id_rebate_share_to_weChat"));
        weiboButton = (FrameLayout) findViewById(ResUtil.getWidgetId(this.context, "sw_id_rebate_share_to_weiBo"));
        copyButton = (TextView) findViewById(ResUtil.getWidgetId(this.context, "sw_id_rebate_share_to_copy"));

        qqButton.setOnClickListener(this);
        qqZoneButton.setOnClickListener(this);
        weChatButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
    }


    public interface ShareCallback {
        /**
         * @param type 分享到了哪个平台
         *             1:QQ
         *             2:qq空间
         *             3:微信
         *             4:微博
         *             0:复制分享链接
         */
        void onShareSelected(int type);
    }

}
