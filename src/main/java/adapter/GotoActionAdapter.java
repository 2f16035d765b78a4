/*
 * Decodes a GotoAction that arrives as a string of embedded JSON. The string is parsed a second
 * time with GsonProvider's pretty Gson into GotoAction.Encode, which is then wrapped in a
 * GotoAction. Writing is routed to writeAction, which emits nothing.
 */
package adapter;

import cn.com.cybetix.soda.app.evolution.entity.GotoAction;
import cn.com.cybetix.soda.app.gson.GsonProvider;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.util.StringUtils;

public class GotoActionAdapter extends TypeAdapter {
    // actions are not written back
    public void writeAction(JsonWriter out, GotoAction action) {

    }

    @Override
    public void write(JsonWriter out, Object action) {
        writeAction(out, (GotoAction) action);
    }

    @Override
    public GotoAction read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        GotoAction action = null;
        switch (type) {
            case STRING:
                String text = in.nextString();
                if (StringUtils.isEmpty(text)) {
                    // An empty string returns null without reaching fromJson.
                    break;
                }
                // The text is a nested JSON document rather than an object in the outer stream, so
                // it needs its own fromJson pass.
                action = new GotoAction(GsonProvider.getPrettyGson().fromJson(text, GotoAction.Encode.class));
                break;
            case NUMBER:
                // skipValue consumes the number so the reader moves past it, and the method
                // returns null.
                in.skipValue();
                break;
            case NULL:
                in.nextNull();
                break;
            default:
                break;
        }
        return action;
    }
}
