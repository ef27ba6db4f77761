package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateInit;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<RebateInit.RebateType> available so Gson can read the element
 * type.
 */
class RebateTypeListToken extends TypeToken<List<RebateInit.RebateType>> {
    final RebateInitCallback owner;

    RebateTypeListToken(RebateInitCallback owner) {
        this.owner = owner;
    }
}
