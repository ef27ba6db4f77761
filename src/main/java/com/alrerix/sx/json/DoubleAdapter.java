/*
 * Gson adapter that reads a Double from a JSON number or a numeric string, turning an empty or
 * unparsable string into 0.0 and a JSON null into null; booleans, arrays and objects are skipped
 * and then rejected with IllegalArgumentException.
 */
package com.alrerix.sx.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 兼容以字符串表示的数值，空串或无法解析时按 0 处理
 */
public class DoubleAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case STRING:
                String stringValue = in.nextString();
                // Example: "" and "n/a" both end as 0.0, while "2.5" parses to 2.5.
                if (null == stringValue || "".equals(stringValue)) {
                    return 0.0d;
                }
                try {
                    return Double.parseDouble(stringValue);
                } catch (NumberFormatException e) {
                    return 0.0d;
                }
            case NUMBER:
                // Unquoted numbers are read by the reader directly; only quoted values take the
                // string path above.
                return in.nextDouble();
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                throw new IllegalArgumentException();
        }
    }

}
