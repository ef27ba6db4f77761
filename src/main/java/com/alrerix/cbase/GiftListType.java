/*
 * Gson TypeToken capturing List<RebateStoreCode.GiftList>, built with a RebateStoreCallback2
 * owner, so getType yields the full generic list type.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateStoreCode;

import java.util.List;

class GiftListType extends TypeToken<List<RebateStoreCode.GiftList>> {
    final RebateStoreCallback2 owner;

    GiftListType(RebateStoreCallback2 owner) {
        this.owner = owner;
    }
}
