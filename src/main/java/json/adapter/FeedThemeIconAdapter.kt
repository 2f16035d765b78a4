/*
 * Turns a JSON string into a FeedThemeIcon through FeedThemeIcon.parseIcon. A JSON null or any
 * other token passes null to parseIcon instead, so read always returns whatever parseIcon gives.
 * Writing always emits JSON null.
 */
package json.adapter

import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class FeedThemeIconAdapter : TypeAdapter<FeedThemeIcon>() {
    override fun read(reader: JsonReader): FeedThemeIcon {
        val icon: FeedThemeIcon = when (reader.peek()) {
            JsonToken.NULL -> {
                // The null token is consumed before parsing so the reader moves past it.
                reader.nextNull()
                FeedThemeIcon.parseIcon(null)
            }
            JsonToken.STRING -> FeedThemeIcon.parseIcon(reader.nextString())
            else -> FeedThemeIcon.parseIcon(null)
        }
        return icon
    }

    override fun write(writer: JsonWriter, icon: FeedThemeIcon?) {
        writer.nullValue()
    }
}
