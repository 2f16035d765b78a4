/*
 * Converts loosely typed JSON values to Boolean for Gson and writes a Boolean back as a JSON
 * boolean or null. Reading peeks at the token type and applies one rule per type. Numbers and
 * digit-only strings are true unless they are zero, other strings go through Boolean.parseBoolean,
 * and JSON null maps to null.
 */
package adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BooleanAdapter extends TypeAdapter {

    /**
     * Steps by code point rather than by char, so a supplementary character is checked as a whole.
     * An empty sequence yields true, which is why read also tests isEmpty before calling this.
     */
    static private boolean isDigits(CharSequence str) {
        int length = str.length();
        int i = 0;
        while (i < length) {
            int codePoint = Character.codePointAt(str, i);
            if (!Character.isDigit(codePoint)) return false;
            i += Character.charCount(codePoint);
        }
        return true;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        write(out, (Boolean) value);
    }

    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case NUMBER:
                return in.nextInt() == 0 ? false : true;
            case STRING:
                String valueStr = in.nextString();
                // numeric strings: zero is false, anything else true
                if (!valueStr.isEmpty() && isDigits(valueStr)) {
                    // BigInteger accepts digit runs of any length, so "000" gives signum 0 and
                    // false, while "0010" gives true.
                    return new java.math.BigInteger(valueStr).signum() == 0 ? false : true;
                }
                // parseBoolean ignores case, so "TRUE" gives true and any other text such as "yes"
                // gives false.
                return Boolean.parseBoolean(valueStr);
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                break;
        }
        return null;
    }
}
