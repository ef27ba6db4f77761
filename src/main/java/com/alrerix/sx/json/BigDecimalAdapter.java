/*
 * Gson adapter that reads a BigDecimal from a JSON number or string, mapping an empty string to
 * zero and unparsable text, JSON null or any other token to null; writing hands the value straight
 * to the JsonWriter.
 */
package com.alrerix.sx.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalAdapter extends TypeAdapter<BigDecimal> {

    @Override
    public BigDecimal read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case STRING:
            case NUMBER:
                String value = in.nextString();
                // Example: "" becomes 0, "1.50" becomes 1.50 with its scale kept, and "abc" falls
                // through the catch to the null return below.
                if (null == value || "".equals(value)) {
                    return new BigDecimal(0);
                }
                try {
                    return new BigDecimal(value);
                } catch (NumberFormatException ignored) {
                }
                return null;
            case NULL:
                in.nextNull();
                return null;
            default:
                // Skipping consumes a whole array or object, so the reader is positioned on the
                // next value instead of failing.
                in.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, BigDecimal value) throws IOException {
        out.value(value);
    }
}
