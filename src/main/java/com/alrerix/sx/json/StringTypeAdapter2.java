/*
 * Lets a Gson String field accept any JSON value by reading it as text; writing passes the string
 * through unchanged.
 */
package com.alrerix.sx.json;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 兼容以数字、布尔、对象或数组表示的字符串：对象和数组按其 JSON 文本读出，null 按空串处理
 */
public class StringTypeAdapter2 extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NULL:
                // The null token must be consumed before returning, or the reader would stay stuck
                // on it.
                in.nextNull();
                return "";
            case BOOLEAN:
                return String.valueOf(in.nextBoolean());
            // Objects and arrays are consumed whole and returned as compact JSON text, e.g. { "a":
            // 1 } becomes {"a":1}.
            case BEGIN_OBJECT:
            case BEGIN_ARRAY:
                return JsonParser.parseReader(in).toString();
            // Numbers and strings land here; a number's literal text is returned, e.g. 12.50 reads
            // as 12.50.
            default:
                return in.nextString();
        }
    }
}
