/*
 * Gson adapter that reads a Boolean from a JSON boolean, string or number and writes it back as a
 * JSON boolean.
 */
package com.alrerix.sx.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 兼容以数字（0、非0）或字符串表示的布尔值
 */
public class BooleanAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BOOLEAN:
                return in.nextBoolean();
            case STRING:
                // Only "true", in any letter case, gives true; "1", "yes" or "" all give false.
                return Boolean.parseBoolean(in.nextString());
            case NUMBER:
                // Example: 0 gives false, 5 gives true; nextInt throws for a fractional value such
                // as 1.5 or one beyond int range.
                return in.nextInt() != 0;
            case NULL:
                in.nextNull();
                return null;
            default:
                in.skipValue();
                // The value is skipped first so the reader is already past it when the exception
                // propagates.
                throw new IllegalArgumentException();
        }
    }

}
