package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate receive request, as Gson reads it. No caller reads a field of it.
 */
public class RebateReceive {
}
