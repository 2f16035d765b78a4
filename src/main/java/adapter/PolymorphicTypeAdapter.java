package adapter;

import cn.com.cybetix.soda.app.gson.GsonProvider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a value the server sends either as a JSON object or as a string that holds the object's
 * JSON. An empty string reads as null. Objects are read and written with the base adapters, which
 * do not include this one.
 */
public class PolymorphicTypeAdapter<T> extends TypeAdapter<T> {
    private final Class<T> type;
    private TypeAdapter<T> delegate;

    public PolymorphicTypeAdapter(Class<T> type) {
        this.type = type;
    }

    private TypeAdapter<T> delegate() {
        if (delegate == null) {
            Gson base = GsonProvider.createBaseBuilder().create();
            delegate = base.getAdapter(type);
        }
        return delegate;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        delegate().write(out, value);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token == JsonToken.STRING) {
            String text = in.nextString();
            if (text.isEmpty()) {
                return null;
            }
            JsonReader inner = new JsonReader(new java.io.StringReader(text));
            inner.setLenient(true);
            return delegate().read(inner);
        }
        return delegate().read(in);
    }
}
