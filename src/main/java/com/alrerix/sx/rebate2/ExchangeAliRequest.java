/*
 * Exchanges rebate value to Alipay for a role. It posts to rebatev6/exchangeAli with the user,
 * host, server and role details and the bonus, amount and type id. All values are captured in the
 * constructor and turned into request parameters when getCommonParams runs.
 */
package com.alrerix.sx.rebate2;

import android.app.Activity;

import com.alrerix.sx.request.BaseRequest;
import com.alrerix.sx.request.ParamMap;

public class ExchangeAliRequest extends BaseRequest {

    private String userId;
    private String hostId;
    private String serverId, serverName, roleId, roleName, roleLevel;
    /**
     * The money-related values stay strings and are sent as given, with no parsing or range check
     * here. Format them before construction.
     */
    private String bonus, amount, typeId;

    /**
     * Ten string arguments in a fixed order; swapping bonus and amount, for example, compiles
     * cleanly but sends wrong values.
     */
    public ExchangeAliRequest(Activity context, String userId, String hostId, String serverId, String serverName, String roleId, String roleName, String roleLevel, String bonus, String amount, String typeId) {
        super(context);
        this.userId = userId;
        this.hostId = hostId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.bonus = bonus;
        this.amount = amount;
        this.typeId = typeId;
    }

    @Override
    public String getUrl() {
        return getRebateUrl()
                .concat("ct=rebatev6&ac=exchangeAli");
    }

    @Override
    protected ParamMap getCommonParams() {
        ParamMap paramMap = super.getCommonParams();

        paramMap.putIfNotEmpty("rid", userId);
        paramMap.putIfNotEmpty("hid", hostId);
        paramMap.putIfNotEmpty("serverid", serverId);
        paramMap.putIfNotEmpty("servername", serverName);
        paramMap.putIfNotEmpty("roleid", roleId);
        paramMap.putIfNotEmpty("rolename", roleName);
        paramMap.putIfNotEmpty("rolelevel", roleLevel);
        // The three exchange keys follow the role keys: bonus, amount and typeid.
        paramMap.putIfNotEmpty("bonus", bonus);
        paramMap.putIfNotEmpty("amount", amount);
        paramMap.putIfNotEmpty("typeid", typeId);

        return paramMap;
    }
}
