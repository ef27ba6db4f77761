/*
 * Gson adapter for Float following the same rules as the Double adapter: numeric strings are
 * parsed, empty or unparsable strings become 0.0f, JSON null becomes null, and booleans, arrays or
 * objects are skipped and then rejected with IllegalArgumentException.
 */
package com.alrerix.sx.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 兼容以字符串表示的数值，空串或无法解析时按 0 处理
 */
public class FloatAdapter extends TypeAdapter<Float> {

    @Override
    public void write(JsonWriter out, Float value) throws IOException {
        out.value(value);
    }

    @Override
    public Float read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case STRING:
                String stringValue = in.nextString();
                // An empty string is treated like an unparsable one and yields zero, not null.
                if (null == stringValue || "".equals(stringValue)) {
                    return 0.0f;
                }
                try {
                    return Float.parseFloat(stringValue);
                } catch (NumberFormatException e) {
                    return 0.0f;
                }
            case NUMBER:
                // The number is read as a double and narrowed, so digits beyond float precision
                // are rounded, e.g. 0.1 becomes the nearest float.
                return (float) in.nextDouble();
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                throw new IllegalArgumentException();
        }
    }

}
