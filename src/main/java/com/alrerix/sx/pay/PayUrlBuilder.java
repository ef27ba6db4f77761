/*
 * Payment order request built on BaseRequest. The constructor copies product, role, server, order
 * and channel values out of an SWPay, plus the role identifier and pay type. getCommonParams adds
 * these to the base parameters under keys from StorageKeys, and getUrl appends the order action to
 * the common URL.
 */
package com.alrerix.sx.pay;

import android.content.Context;

import com.alrerix.clogic.out.SWPay;
import com.alrerix.sx.activate.AppMetaData;
import com.alrerix.sx.activate.StorageKeys;
import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class PayUrlBuilder extends BaseRequest {
    private final String productId;
    private final String roleIdentifier;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;
    private final String extraData;
    private final String serverId;
    private final String serverName;
    private final String orderId;
    private final String channel;
    private final String payType;


    /**
     * Values are read once here, so changes made to the SWPay after construction do not reach the
     * request.
     */
    public PayUrlBuilder(final Context context, final String roleIdentifier, final SWPay swPay, final String payType) {
        super(context);
        this.productId = swPay.getProductId();
        this.roleIdentifier=roleIdentifier;
        this.roleId = swPay.getRoleId();
        this.roleName = swPay.getRoleName();
        this.roleLevel = swPay.getLevel();
        this.extraData = swPay.getExtraData();
        this.serverId = swPay.getServerId();
        this.serverName = swPay.getServerName();
        this.orderId = swPay.getOrderId();
        this.channel = swPay.getChannel();
        this.payType = payType;
    }

    @Override
    public String getUrl() {
        return getCommonUrl().concat("ct=pay&ac=fusionOrder");
    }

    @Override
    protected ParamMap getCommonParams() {
        // Each value goes through putIfNotEmpty under its StorageKeys name; for example,
        // roleIdentifier is sent as "rid" and orderId as "gamecno". The game id is read from app
        // metadata on each call, not at construction.
        final ParamMap params = super.getCommonParams();
        params.putIfNotEmpty(StorageKeys.productId, productId);
        params.putIfNotEmpty(StorageKeys.roleIdentity, roleIdentifier);
        params.putIfNotEmpty(StorageKeys.gameId, AppMetaData.getGameId(context));
        params.putIfNotEmpty(StorageKeys.roleId, roleId);
        params.putIfNotEmpty(StorageKeys.roleName, roleName);
        params.putIfNotEmpty(StorageKeys.roleLevel, roleLevel);
        params.putIfNotEmpty(StorageKeys.extraData, extraData);
        params.putIfNotEmpty(StorageKeys.serverId, serverId);
        params.putIfNotEmpty(StorageKeys.serverName, serverName);
        params.putIfNotEmpty(StorageKeys.gameOrderNo, orderId);
        params.putIfNotEmpty("channel", channel);
        params.putIfNotEmpty(StorageKeys.payType, payType);

        return params;
    }
}
