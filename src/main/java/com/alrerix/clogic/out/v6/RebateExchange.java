package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate exchange request, as Gson reads it. No caller reads a field of it.
 */
public class RebateExchange {
}
