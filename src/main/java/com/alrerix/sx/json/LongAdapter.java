/*
 * Gson adapter that reads a Long from a JSON number or string, accepting decimal text by
 * truncating it through BigDecimal; empty or unparsable strings yield 0, JSON null yields null,
 * and other tokens are skipped and then rejected with IllegalArgumentException.
 */
package com.alrerix.sx.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 兼容以字符串或小数表示的整数，空串或无法解析时按 0 处理
 */
public class LongAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case STRING:
                String stringValue = in.nextString();
                if (null == stringValue || "".equals(stringValue)) {
                    return 0L;
                }
                try {
                    // Plain integer text is tried first; "12.9" or "1e3" fail here and fall to
                    // BigDecimal, giving 12 and 1000.
                    return Long.parseLong(stringValue);
                } catch (NumberFormatException e) {
                    try {
                        // longValue drops the fraction and, for values outside the long range,
                        // keeps only the low 64 bits.
                        return new BigDecimal(stringValue).longValue();
                    } catch (NumberFormatException ignored) {
                    }
                }
                return 0L;
            case NUMBER:
                try {
                    // nextLong throws for a fractional number such as 3.7 without consuming it, so
                    // the catch reads the same token as a string and truncates it to 3.
                    return in.nextLong();
                } catch (NumberFormatException e) {
                    return new BigDecimal(in.nextString()).longValue();
                }
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                throw new IllegalArgumentException();
        }
    }

}
