package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate exchange request, as Gson reads it: the balance after the exchange.
 */
public class RebateExchange {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
