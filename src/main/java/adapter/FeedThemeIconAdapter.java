/*
 * Turns a JSON string into a FeedThemeIcon through FeedThemeIcon.Companion.parseIcon, so the
 * mapping from names to icons lives in that parser. The write side carries no icon data, so an
 * icon does not survive a write followed by a read.
 */
package adapter;

import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FeedThemeIconAdapter extends TypeAdapter {

    // icons are always written as null
    public void writeIcon(JsonWriter out, FeedThemeIcon icon) throws IOException {
        out.nullValue();
    }

    @Override
    public void write(JsonWriter out, Object icon) throws IOException {
        writeIcon(out, (FeedThemeIcon) icon);
    }

    @Override
    public FeedThemeIcon read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case STRING:
                String name = in.nextString();
                return FeedThemeIcon.Companion.parseIcon(name);
            case NULL:
                in.nextNull();
                break;
            default:
                break;
        }
        // Null and every non-string token end here. parseIcon(null) decides the result for a
        // missing name, rather than this adapter returning a Java null itself.
        return FeedThemeIcon.Companion.parseIcon(null);
    }
}
