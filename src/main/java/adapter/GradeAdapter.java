/*
 * Maps a Grade to and from JSON. Writing emits grade.value() or null. Reading accepts either a
 * number or a string and hands each to the matching Grade constructor.
 */
package adapter;

import cn.com.cybetix.soda.framework.evolution.entity.Grade;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GradeAdapter extends TypeAdapter {

    public void writeGrade(JsonWriter out, Grade grade) throws IOException {
        if (grade == null) {
            out.nullValue();
        } else {
            out.value(grade.value());
        }
    }

    @Override
    public void write(JsonWriter out, Object grade) throws IOException {
        writeGrade(out, (Grade) grade);
    }

    @Override
    public Grade read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case NUMBER:
                return new Grade(in.nextDouble());
            case STRING:
                return new Grade(in.nextString());
            default:
                // Any other token, null included, is skipped so the reader stays aligned. The
                // result then falls back to a Grade of 0.0 rather than null.
                in.skipValue();
                break;
        }
        return new Grade(0.0);
    }
}
