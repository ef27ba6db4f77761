package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate exchange grab request, as Gson reads it. No caller reads a field of it.
 */
public class RebateExchangeGrab {
}
