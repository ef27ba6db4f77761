package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate exchange grab request, as Gson reads it: the balance after the exchange.
 */
public class RebateExchangeGrab {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
