/*
 * Captures List<RebateExchangeLog.ExchangeLog> as a Gson TypeToken, whose getType lets
 * RebateExchangeLogCallback parse the embedded log string into a typed list.
 */
package com.alrerix.cbase;

import com.google.gson.reflect.TypeToken;
import com.alrerix.clogic.out.v6.RebateExchangeLog;

import java.util.List;

class ExchangeLogListType extends TypeToken<List<RebateExchangeLog.ExchangeLog>> {
    final RebateExchangeLogCallback owner;

    ExchangeLogListType(RebateExchangeLogCallback owner) {
        this.owner = owner;
    }
}
