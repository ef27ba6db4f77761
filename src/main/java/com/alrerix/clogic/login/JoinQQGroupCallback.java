/*
 * Turns the customer-service reply into a QQ group join. It reads "info" from the JSON, parses
 * that value as JSON again, takes QQGroupKey and opens a deep link ending in that key. Each
 * missing level shows its own toast and stops there.
 */
package com.alrerix.clogic.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.in.helper.SWLogger;
import com.alrerix.clogic.in.helper.ToastUtil;
import com.alrerix.clogic.out.ICallback;

import org.json.JSONObject;

public class JoinQQGroupCallback implements ICallback<String> {

    public final JoinQQGroupRunnable runnable;

    public JoinQQGroupCallback(JoinQQGroupRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onPositive(String json) {
        // A null or empty reply counts as no data; nothing is parsed.
        if (TextUtils.isEmpty(json)) {
            ToastUtil.showRawMsg(runnable.activity, "暂无客服信息");
        } else {
            SWLogger.d("客服接口返回信息 ==》 " + json);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String info = jsonObject.optString("info");

                if (TextUtils.isEmpty(info)) {
                    ToastUtil.showRawMsg(runnable.activity, "暂无配置客服info信息");
                } else {
                    // "info" is a JSON document stored as a string, so it needs a second parse.
                    String qqGroupKey = new JSONObject(info).optString("QQGroupKey");
                    if (TextUtils.isEmpty(qqGroupKey)) {
                        ToastUtil.showRawMsg(runnable.activity, "暂无配置QQ群key");
                    } else {
                        Intent intent = new Intent();
                        // The key is appended as is, with no URL encoding, at the end of an
                        // already encoded link.
                        String groupUri = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqGroupKey;
                        intent.setData(Uri.parse(groupUri));
                        runnable.activity.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showRawMsg(runnable.activity, "请先安装手机QQ");
            }
        }
    }

    @Override
    public void onNegative(Bundle paramBundle) {
        // A null bundle ends the call with no message shown.
        if (paramBundle != null) {
            String rawmsg = paramBundle.getString("errorMessage");
            ToastUtil.showRawMsg(runnable.activity, rawmsg);
        }
    }
}
