/*
 * Shows a non-cancellable real-name verification dialog around a RealNameView. onCreate builds the
 * view, then wires its close and verify buttons. Verify checks that both trimmed fields are
 * non-empty, then sends a RealNameVerifyRequest. On success it stores the adult flag in the
 * runtime cache, notifies the listener and dismisses. On failure it shows the returned error
 * message.
 */
package com.alrerix.clogic.in.widget.newrealname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alrerix.clogic.in.helper.RuntimeCacheHelper;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.in.helper.network.NetworkExecutor;
import com.alrerix.clogic.in.task.realname.RealNameReturnData;
import com.alrerix.clogic.in.task.realname.RealNameVerifyRequest;
import com.alrerix.clogic.out.ICallback;

public class RealNameDialog extends Dialog {

    public final Activity activity;

    /**
     * Decides what the close button reports: onClose when true, onRealNameDone when false, so a
     * non-forced dialog counts closing as done.
     */
    public boolean forceRealName;

    public RealNameDialog.ActionListener actionListener;

    public RealNameView realNameView;

    /**
     * Both callbacks have empty defaults, so a listener overrides only the events it cares about.
     */
    public static abstract class ActionListener {

        public void onClose(View view) {

        }
        
        public void onRealNameDone() {

        }
    }

    public RealNameDialog(Activity activity, boolean forceRealName, ActionListener actionListener) {
        super(activity, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.activity = activity;
        this.forceRealName = forceRealName;
        this.actionListener = actionListener;
        // With both flags off, neither the back key nor an outside touch dismisses the dialog;
        // only the code paths below call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transparent window background is set before super.onCreate, so only the view's own
        // background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        // realNameView exists only from here on, so init, which reads its children, must run after
        // this line.
        setContentView(realNameView = new RealNameView(activity));
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        init();
    }

    private void doVerify(String name, String code) {
        NetworkExecutor.execute(new RealNameVerifyRequest(activity, name, code), new ICallback<String>() {
            @Override
            public void onPositive(String args) {
                // If parsing gives null, nothing happens: the dialog stays open and the listener
                // is not told.
                RealNameReturnData realNameReturnData = NetworkExecutor.gson.fromJson(args, RealNameReturnData.class);
                if (realNameReturnData != null) {
                    // 成年信息存储到运行时
                    RuntimeCacheHelper.getInstance().setLoginUserIsAdult(realNameReturnData.getAdult() == 1 ? true : false);

                    actionListener.onRealNameDone();
                    dismiss();
                }
            }

            @Override
            public void onNegative(Bundle args) {
                // The bundle's "errorMessage" string is shown as is; with no activity or no bundle
                // the failure is silent.
                if (activity != null && args != null) {

                    ToastUtil.showRawMsg(activity, args.getString("errorMessage"));
                }
            }
        });
    }

    private void init() {
        realNameView.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceRealName) {
                    actionListener.onClose(v);
                }else {
                    actionListener.onRealNameDone();
                }
                // Both branches dismiss the dialog after notifying the listener.
                dismiss();
            }
        });

        realNameView.verifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so a name made only of spaces counts as empty and is
                // rejected.
                String name = realNameView.nameInputView.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showRawMsg(activity, "请输入真实姓名");
                    return;
                }
                String code = realNameView.codeInputView.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showRawMsg(activity, "请输入身份证");
                    return;
                }
                // The network request is sent only after both fields pass the checks. A second tap
                // before the reply sends a second request.
                doVerify(name, code);
            }
        });
    }

}
