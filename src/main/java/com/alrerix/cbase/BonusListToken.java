/*
 * Captures the generic type List of RebateUser.BonusList so Gson can decode a JSON array string
 * into typed entries.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateUser;

import java.util.List;

class BonusListToken extends TypeToken<List<RebateUser.BonusList>> {
    final RebateUserCallback owner;

    BonusListToken(RebateUserCallback owner) {
        this.owner = owner;
    }
}
