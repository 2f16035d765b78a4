/*
 * Converts an SDColor to and from its color string. Writing emits getOrginColor() or null, and
 * reading hands a string token to SDColor.Companion.parseColor.
 */
package adapter;

import cn.com.cybetix.soda.app.evolution.entity.SDColor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SDColorAdapter extends TypeAdapter {

    public void writeColor(JsonWriter out, SDColor color) throws IOException {
        if (color != null) {
            out.value(color.getOrginColor());
        } else {
            out.nullValue();
        }
    }

    @Override
    public void write(JsonWriter out, Object color) throws IOException {
        writeColor(out, (SDColor) color);
    }

    @Override
    public SDColor read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case STRING:
                String colorStr = in.nextString();
                SDColor color = SDColor.Companion.parseColor(colorStr);
                return color;
            case NULL:
                in.nextNull();
                break;
            default:
                // skipValue consumes numbers, booleans, objects or arrays so the stream stays in
                // step.
                in.skipValue();
                break;
        }
        // JSON null and non-string tokens both end with the color parsed from this fixed string,
        // so every read goes through parseColor.
        return SDColor.Companion.parseColor("#ffd0d0d0");
    }
}
