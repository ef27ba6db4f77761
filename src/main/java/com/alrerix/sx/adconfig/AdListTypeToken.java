/*
 * Carries the generic List<AdSlotConfig> type so Gson can deserialize the slot list.
 */
package com.alrerix.sx.adconfig;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdListTypeToken extends TypeToken<List<AdSlotConfig>> {
}
