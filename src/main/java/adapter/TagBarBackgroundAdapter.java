/*
 * Reads a TagBarBackground by giving a string token to TagBarBackground.Companion.parseBackground,
 * and lets that same parser handle absent values. The write path carries no background data.
 */
package adapter;

import cn.com.cybetix.soda.app.entity.tagbar.TagBarBackground;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TagBarBackgroundAdapter extends TypeAdapter {

    // backgrounds are always written as null
    public void writeBackground(JsonWriter out, TagBarBackground background) throws IOException {
        out.nullValue();
    }

    @Override
    public void write(JsonWriter out, Object background) throws IOException {
        writeBackground(out, (TagBarBackground) background);
    }

    @Override
    public TagBarBackground read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case STRING:
                String name = in.nextString();
                return TagBarBackground.Companion.parseBackground(name);
            case NULL:
                in.nextNull();
                break;
            default:
                break;
        }
        // JSON null is consumed first. It and every other non-string token then reach
        // parseBackground(null), and that result is returned instead of a plain Java null.
        return TagBarBackground.Companion.parseBackground(null);
    }
}
