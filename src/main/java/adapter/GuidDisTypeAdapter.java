/*
 * Serializes GuidePublishBean.GuidDisType as its integer from getVal() and reads it back through
 * GuidDisType.valueOf(int).
 */
package adapter;

import cn.com.cybetix.soda.app.entity.GuidePublishBean;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GuidDisTypeAdapter extends TypeAdapter {

    public void writeType(JsonWriter out, GuidePublishBean.GuidDisType disType) throws IOException {
        if (disType == null) {
            out.nullValue();
        } else {
            out.value(disType.getVal());
        }
    }

    @Override
    public void write(JsonWriter out, Object disType) throws IOException {
        writeType(out, (GuidePublishBean.GuidDisType) disType);
    }

    @Override
    public GuidePublishBean.GuidDisType read(JsonReader in) throws IOException {
        JsonToken type = in.peek();
        switch (type) {
            case NUMBER:
                return GuidePublishBean.GuidDisType.valueOf(in.nextInt());
            default:
                // Non-numeric tokens, null included, are skipped and map to DIS_TYPE_PUB_ERROR, so
                // this path never yields null. What valueOf returns for an unknown number is up to
                // that method.
                in.skipValue();
                break;
        }
        return GuidePublishBean.GuidDisType.DIS_TYPE_PUB_ERROR;
    }
}
