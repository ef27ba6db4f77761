/*
 * Turns the customer-service response into an external chat intent on the requesting activity. A
 * non-empty "workWeixin" value inside the "info" JSON string is opened directly as a URI.
 * Otherwise the top-level "qq" value is put into an mqqwpa chat URI. An empty body, a missing qq
 * value and request errors are reported by toast instead.
 */
package com.alrerix.sx.floatview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alrerix.clogic.out.ICallback;
import com.alrerix.sx.activate.Logger;
import com.alrerix.sx.activate.ToastUtils;

import org.json.JSONObject;

class CustomerServiceCallback implements ICallback<String> {

    final CustomerServiceRequestRunnable requestTask;

    CustomerServiceCallback(CustomerServiceRequestRunnable requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void onPositive(String body) {
        if (TextUtils.isEmpty(body)) {
            ToastUtils.showToast(requestTask.activity, "暂无客服信息");
            return;
        }

        Logger.logDebug("客服接口返回信息 ==》 " + body);

        // Declared outside the try so the catch can tell whether the failure came after the QQ URI
        // was built, e.g. startActivity finding no app for the mqqwpa scheme.
        String url = "";

        try {
            JSONObject result = new JSONObject(body);

            String info = result.optString("info", "");

            if (!TextUtils.isEmpty(info)) {
                JSONObject infoObject = new JSONObject(info);
                String workWeiXin = infoObject.optString("workWeixin", "");

                if (!TextUtils.isEmpty(workWeiXin)) {
                    requestTask.activity.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(workWeiXin)));
                    // Returning here keeps the QQ fallback from launching a second activity.
                    return;
                }
            }

            String qq = result.optString("qq");

            if (TextUtils.isEmpty(qq)) {
                ToastUtils.showToast(requestTask.activity, "暂无配置客服QQ");
                return;
            }

            url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;

            requestTask.activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            if (url.contains("mqqwpa"))
                ToastUtils.showToast(requestTask.activity, "请检查设备是否安装了手机QQ");
        }
    }

    @Override
    public void onNegative(Bundle extra) {
        if (extra != null) {
            ToastUtils.showToast(requestTask.activity, extra.getString("errorMessage"));
        }
    }

}
