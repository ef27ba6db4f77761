/*
 * Click handler that builds an SWPayEntity and hands it to SWOutSdk.pay on the held activity, with
 * PayCallback receiving the result. Only the uid and the order number change between clicks, and
 * every other field is a constant.
 */
package com.veltera.template;

import android.app.Activity;
import android.view.View;

import com.alrerix.cbase.SWOutSdk;
import com.alrerix.sdk.entity.SWPayEntity;

class PayClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final Activity activity;

    PayClickListener(MainActivity mainActivity, Activity activity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        //设置订单号
        String orderId = System.currentTimeMillis() + "";
        //创建订单实体
        SWPayEntity swPayEntity = new SWPayEntity();
        swPayEntity.setProductId("com.xqx.001");
        // userId comes from MainActivity, where LoginVerifyCallback stores it after a successful
        // login check.
        swPayEntity.setUid(mainActivity.userId);
        swPayEntity.setRoleId("555555");
        swPayEntity.setRoleName("Jugg");
        swPayEntity.setRoleLevel("16");
        swPayEntity.setExtraData("extradata");
        swPayEntity.setServerId("1");
        swPayEntity.setServerName("1");
        swPayEntity.setGamecno(orderId);
        swPayEntity.setChannel("1");
        swPayEntity.setRoleLevel("123");
        swPayEntity.setExtraData("orderId=230630140020030000311296066991581074515136#itemId=shuwan.ty.lb006_2_1#pf_id=2#channel_id=3");
        swPayEntity.setBalance("100");
        swPayEntity.setCurrency("200");
        //支付
        SWOutSdk.getInstance().pay(activity, swPayEntity, new PayCallback(this));
    }
}
