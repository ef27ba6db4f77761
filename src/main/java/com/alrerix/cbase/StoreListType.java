/*
 * Gson TypeToken for List<RebateStore.Storelist>, used by RebateStoreCallback to parse the
 * embedded store string.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateStore;

import java.util.List;

class StoreListType extends TypeToken<List<RebateStore.Storelist>> {
    final RebateStoreCallback owner;

    StoreListType(RebateStoreCallback owner) {
        this.owner = owner;
    }
}
