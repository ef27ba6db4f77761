package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate store receive request, as Gson reads it. No caller reads a field of it.
 */
public class RebateStoreReceive {
}
