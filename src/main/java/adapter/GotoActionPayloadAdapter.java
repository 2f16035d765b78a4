/*
 * Handles GotoActionPayload values stored as strings of embedded JSON. read decodes the string
 * with GsonProvider's pretty Gson into GotoActionPayload.Encode and wraps the result. write
 * delegates to writePayload, which outputs nothing.
 */
package adapter;

import cn.com.cybetix.soda.app.evolution.entity.GotoActionPayload;
import cn.com.cybetix.soda.app.gson.GsonProvider;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.util.StringUtils;

public class GotoActionPayloadAdapter extends TypeAdapter {
    // payloads are not written back
    public void writePayload(JsonWriter out, GotoActionPayload payload) {

    }

    @Override
    public void write(JsonWriter out, Object payload) {
        writePayload(out, (GotoActionPayload) payload);
    }

    @Override
    public GotoActionPayload read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        GotoActionPayload payload = null;
        switch (type) {
            case STRING:
                String text = in.nextString();
                // An empty string yields null without reaching fromJson, as do numbers and JSON
                // null.
                if (StringUtils.isEmpty(text)) {
                    break;
                }
                // The second parse works on the extracted string, so a malformed inner document
                // fails inside fromJson here, not in the outer reader.
                payload = new GotoActionPayload(GsonProvider.getPrettyGson().fromJson(text, GotoActionPayload.Encode.class));
                break;
            case NUMBER:
                in.skipValue();
                break;
            case NULL:
                in.nextNull();
                break;
            default:
                break;
        }
        return payload;
    }
}
