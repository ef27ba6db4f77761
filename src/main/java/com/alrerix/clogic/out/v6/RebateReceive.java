package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate receive request, as Gson reads it: the balance after the bonus received.
 */
public class RebateReceive {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
