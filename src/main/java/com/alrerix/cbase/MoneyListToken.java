/*
 * Captures the generic type List of RebateUser.MoneyList so Gson can decode a JSON array string
 * into typed entries.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateUser;

import java.util.List;

class MoneyListToken extends TypeToken<List<RebateUser.MoneyList>> {
    final RebateUserCallback owner;

    MoneyListToken(RebateUserCallback owner) {
        this.owner = owner;
    }
}
