/*
 * Builds one SdkManager payment request from an order and a role and starts it;
 * VelteRaSdk.templateSdkPay posts it to the UI thread. Price and order number come from the
 * GoodsOrderParams, product and role fields from the SWPay, while count, currency name, exchange
 * rate and guild name are fixed. A SDKCallbackListenerNullException from pay is only printed, so
 * that order then gets no result through PayResultListener.
 */
package com.veltera.template;

import android.app.Activity;

import com.sboran.game.sdk.SDKCallbackListenerNullException;
import com.sboran.game.sdk.SdkManager;
import com.sboran.game.sdk.platform.PayData;
import com.alrerix.clogic.out.SWPay;
import com.alrerix.sx.model.GoodsOrderParams;

class PayRunnable implements Runnable {

    /**
     * Holds the order parameters, not a callback: its price and order number feed the request.
     */
    final GoodsOrderParams payCallback;
    final SWPay pay;
    final Activity activity;
    final VelteRaSdk sdk;

    PayRunnable(VelteRaSdk VelteRa, GoodsOrderParams callback, SWPay data, Activity activity) {
        this.sdk = VelteRa;
        this.payCallback = callback;
        this.pay = data;
        this.activity = activity;
    }

    @Override
    public void run() {
        PayData data = new PayData();
        // priceToYuan drops the fraction, so "6.99" pays 6; a price like ".5" has no integer part
        // and makes parseInt throw.
        data.setMoney(sdk.priceToYuan(payCallback.getPrice()));                // 订单价格，单位是元

        data.setProductName(pay.getProductName());                  // 商品名称
        data.setProductDec(pay.getProductDesc());                     // 商品描述
        data.setProductId(pay.getProductId());                         // 商品id

        data.setProductCount(1);                                              // 商品数量
        data.setCurrencyName("金币");                                           // 兑换的货币名
        data.setExchangeRate(100);                                          // 货币的兑换比率

        // The order number travels in the pass-through field so the result can be matched back to
        // this order.
        data.setExtInfo(payCallback.getCno());                        // 透传字段

        String roleId = pay.getRoleId();
        data.setServerId(pay.getServerId());                   // 角色所在的区服id
        sdk.printStr("serverName = " + pay.getServerName());
        data.setServerName(pay.getServerName());                 // 角色所在的区服名称
        data.setRoleId(roleId);                       // 角色id
        data.setRoleName(pay.getRoleName());                     // 角色名
        data.setRoleLevel(pay.getLevel());                    // 角色等级
        // Balance text that doesn't parse as an int, such as "12a", is sent as 0.
        data.setBalance(sdk.stringToInt(pay.getBalance()));                         // 角色余额
        data.setRoleVip(pay.getVip());                        // 角色的vip等级
        data.setPartyName("无帮派");                                  // 公会名

        sdk.printStr(data.toString());
        try {
            SdkManager.defaultSDK().pay(activity, data, new PayResultListener(this));
        } catch (SDKCallbackListenerNullException exception) {
            exception.printStackTrace();
        }
    }
}
