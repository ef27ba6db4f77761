/*
 * Payment callback data passed as task parameters: account id, CP order id, amount, sign and sign
 * type. Each is a string that Gson maps to the JSON name in its SerializedName annotation. Nothing
 * is computed or checked here, and the sign is stored exactly as given.
 */
package com.alrerix.sx.model;

import com.google.gson.annotations.SerializedName;

import com.alrerix.clogic.in.task.BaseTaskParams;

public class PayCallbackParams extends BaseTaskParams {
    @SerializedName("accountId")
    private String accountId;
    
    @SerializedName("cpOrderId")
    private String cpOrderId;

    @SerializedName("sign")
    private String sign;

    /**
     * The amount is kept as a string, so any numeric parsing or formatting is left to whoever
     * reads it.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("signType")
    private String signType;

    public String getAccountId() {
        return accountId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getSign() {
        return sign;
    }

    public String getAmount() {
        return amount;
    }

    public String getSignType() {
        return signType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
