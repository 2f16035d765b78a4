/*
 * Stores a FeedTextStyle in JSON as only its numeric style id. Writing emits getStyleId() or null,
 * and reading rebuilds a FeedTextStyle from a NUMBER token.
 */
package adapter;

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FeedIdAdapter extends TypeAdapter {

    public void writeFeedId(JsonWriter out, FeedTextStyle feedTextStyle) throws IOException {
        if (feedTextStyle == null) {
            out.nullValue();
        } else {
            out.value(feedTextStyle.getStyleId());
        }
    }

    @Override
    public void write(JsonWriter out, Object feedTextStyle) throws IOException {
        writeFeedId(out, (FeedTextStyle) feedTextStyle);
    }

    @Override
    public FeedTextStyle read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case NUMBER:
                // Only a NUMBER token produces a style. A consumed JSON null and every other token
                // type fall through to return null.
                return new FeedTextStyle(in.nextInt());
            case NULL:
                in.nextNull();
                break;
            default:
                break;
        }
        return null;
    }
}
