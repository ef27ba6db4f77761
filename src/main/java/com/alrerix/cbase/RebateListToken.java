/*
 * Captures the generic type List of RebateShow.RebateList so Gson can decode a JSON array string
 * into typed entries.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateShow;

import java.util.List;

class RebateListToken extends TypeToken<List<RebateShow.RebateList>> {
    final RebateShowCallback owner;

    RebateListToken(RebateShowCallback owner) {
        this.owner = owner;
    }
}
