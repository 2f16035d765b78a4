/*
 * Wraps a JSON string in a TagBarEmoji as it stands. A null token gives null, as does any other
 * token. Writing always emits JSON null, so the emoji text is not written back.
 */
package json.adapter

import cn.com.cybetix.soda.app.entity.tagbar.TagBarEmoji
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class TagBarEmojiAdapter : TypeAdapter<TagBarEmoji>() {
    override fun read(reader: JsonReader): TagBarEmoji? {
        var value: TagBarEmoji? = null
        when (reader.peek()) {
            JsonToken.STRING -> {
                val result = reader.nextString()
                value = TagBarEmoji(result)
            }
            // Consumes the null so the reader advances past it.
            JsonToken.NULL -> reader.nextNull()
            else -> { /* semantically-null */ }
        }
        return value
    }

    override fun write(writer: JsonWriter, emoji: TagBarEmoji?) {
        writer.nullValue()
    }
}
