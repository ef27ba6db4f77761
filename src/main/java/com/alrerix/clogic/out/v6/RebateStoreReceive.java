package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate store receive request, as Gson reads it: the gift's code and the balance
 * after it.
 */
public class RebateStoreReceive {
    private String code;
    private String balance;

    public String getCode() {
        return code;
    }

    public String getBalance() {
        return balance;
    }
}
