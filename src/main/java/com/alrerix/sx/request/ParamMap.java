/*
 * A HashMap of request parameters whose putIfNotEmpty stores a pair only when the value is neither
 * null nor empty.
 */
package com.alrerix.sx.request;

import android.text.TextUtils;

import java.util.HashMap;

public class ParamMap extends HashMap<String, String> {

    private static final long serialVersionUID = -3073485774082181645L;

    /**
     * Returns the previous value (possibly null) when stored, and "" when the value is skipped.
     */
    public String putIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            return super.put(key, value);
        }
        return "";
    }
}
