package com.alrerix.sx.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 兼容以字符串或小数表示的整数，空串或无法解析时按 0 处理
 */
public class IntegerAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case STRING:
                String stringValue = in.nextString();
                if (null == stringValue || "".equals(stringValue)) {
                    return 0;
                }
                try {
                    // Text such as "12.7" fails parseInt and is truncated through BigDecimal to
                    // 12. Text beyond the int range, such as "1e10", saturates to 2147483647.
                    return Integer.parseInt(stringValue);
                } catch (NumberFormatException e) {
                    try {
                        return (int) new BigDecimal(stringValue).floatValue();
                    } catch (NumberFormatException ignored) {
                    }
                }
                // Text that no parser accepts reads as 0.
                return 0;
            case NUMBER:
                try {
                    // A fraction or an out-of-range number makes nextInt throw without consuming
                    // the token. nextDouble then reads it, truncating 3.9 to 3.
                    return in.nextInt();
                } catch (NumberFormatException e) {
                    return (int) in.nextDouble();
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
