package com.alrerix.clogic.out.v6;

/**
 * Answer of the rebate auth status request, as Gson reads it: authstatus "1" once the user is
 * authorized.
 */
public class RebateAuthStatus {
    private String authstatus;

    public String getAuthstatus() {
        return authstatus;
    }
}
