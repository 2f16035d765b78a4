/*
 * Builds a TagBarBackground through TagBarBackground.parseBackground. It passes the string value,
 * or null when the token is null or not a string, and returns what parseBackground gives. Writing
 * always emits JSON null, whatever the background.
 */
package json.adapter

import cn.com.cybetix.soda.app.entity.tagbar.TagBarBackground
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** 此类的作用是加强背景的健壮性 */
class TagBarBackgroundAdapter : TypeAdapter<TagBarBackground>() {
    override fun read(reader: JsonReader): TagBarBackground {
        val background: TagBarBackground = when (reader.peek()) {
            JsonToken.NULL -> {
                // The null token is consumed so the next field reads from the right place.
                reader.nextNull()
                TagBarBackground.parseBackground(null)
            }
            JsonToken.STRING -> {
                TagBarBackground.parseBackground(reader.nextString())
            }
            else -> TagBarBackground.parseBackground(null)
        }
        return background
    }

    override fun write(writer: JsonWriter, background: TagBarBackground?){
        writer.nullValue()
    }
}
