/*
 * Handles the customer-service reply requested by CustomerServiceTask. The JSON response carries
 * an "info" string that is itself JSON, and its "QQGroupKey" value is appended to a fixed
 * deep-link URI that is started as an activity. Each missing level ends with a toast and no
 * activity.
 */
package com.alrerix.clogic.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.ToastUtils;

import org.json.JSONObject;

class CustomerServiceCallback implements ICallback<String> {
    final CustomerServiceTask task;

    CustomerServiceCallback(CustomerServiceTask task) {
        this.task = task;
    }

    @Override
    public void onPositive(String arg) {
        if (TextUtils.isEmpty(arg)) {
            ToastUtils.showToast(task.activity, "暂无客服信息");
            return;
        }
        Logger.logDebug("客服接口返回信息 ==》 " + arg);
        try {
            // optString returns an empty string for a missing key, so the isEmpty checks also
            // cover absence. Example: {"info":"{\"QQGroupKey\":\"k1\"}"} yields "k1" at the end of
            // the URI.
            String info = (new JSONObject(arg)).optString("info");
            if (TextUtils.isEmpty(info)) {
                ToastUtils.showToast(task.activity, "暂无配置客服info信息");
                return;
            }
            String groupKey = (new JSONObject(info)).optString("QQGroupKey");
            if (TextUtils.isEmpty(groupKey)) {
                ToastUtils.showToast(task.activity, "暂无配置QQ群key");
                return;
            }
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + groupKey));
            task.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(task.activity, "请先安装手机QQ");
        }
    }

    @Override
    public void onNegative(Bundle bundle) {
        // A null bundle ends silently.
        if (bundle != null) {
            ToastUtils.showToast(task.activity, bundle.getString("errorMessage"));
        }
    }
}
