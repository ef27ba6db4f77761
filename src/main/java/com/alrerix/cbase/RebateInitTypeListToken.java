/*
 * Captures the generic type List of RebateInit.RebateType so Gson can decode the rebateTypes
 * string for RebateInitDirectCallback.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateInit;

import java.util.List;

class RebateInitTypeListToken extends TypeToken<List<RebateInit.RebateType>> {
    final RebateInitDirectCallback owner;

    RebateInitTypeListToken(RebateInitDirectCallback owner) {
        this.owner = owner;
    }
}
