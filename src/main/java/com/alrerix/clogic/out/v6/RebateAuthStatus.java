package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate auth status request, as Gson reads it. No caller reads a field of it.
 */
public class RebateAuthStatus {
}
