/*
 * Builds the order-placement request from the common URL plus ct=pay&ac=order. It extends the
 * common parameters with a user id and the purchase details copied from an SWPay.
 */
package com.alrerix.sx.payorder;

import android.app.Activity;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.clogic.out.SWUser;
import com.alrerix.sx.activate.PrefsStore;
import com.alrerix.sx.activate.SdkSession;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class PayOrderRequest extends BaseRequest {
    private final SWPay payInfo;

    public PayOrderRequest(Activity context, SWPay swPay) {
        super(context);
        payInfo = swPay;
    }
    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=pay&ac=order");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();
        SWUser swUser = SdkSession.getInstance().getUser();
        String rid = PrefsStore.getUserId(context);

        // rid prefers the logged-in session user's id and falls back to the id saved in PrefsStore
        // only when there is no session user, so a session user with an empty id is not replaced
        // by the stored one.
        paramMap.putIfNotEmpty("rid", swUser!=null?swUser.getUserId():rid);
        // With a null SWPay, only the common parameters and rid are sent.
        if(payInfo!=null) {
            paramMap.putIfNotEmpty("productid", payInfo.getProductId());
            paramMap.putIfNotEmpty("productname", payInfo.getProductName());
            // The SWPay channel goes out under paytype and its order id under gamecno, which is a
            // separate key from the cno returned in PayOrderEntity.
            paramMap.putIfNotEmpty("paytype", payInfo.getChannel());
            paramMap.putIfNotEmpty("gamecno", payInfo.getOrderId());
            paramMap.putIfNotEmpty("roleid", payInfo.getRoleId());
            paramMap.putIfNotEmpty("rolename", payInfo.getRoleName());
            paramMap.putIfNotEmpty("rolelevel", payInfo.getLevel());
            paramMap.putIfNotEmpty("serverid", payInfo.getServerId());
            paramMap.putIfNotEmpty("servername", payInfo.getServerName());
            paramMap.putIfNotEmpty("extradata", payInfo.getExtraData());
        }
        return paramMap;
    }

}
