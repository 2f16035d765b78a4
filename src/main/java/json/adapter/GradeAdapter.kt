/*
 * Reads a Grade from a JSON number or string and writes it back through Grade.value(). Any other
 * token, including null, is read as Grade(0.0), so read never returns null.
 */
package json.adapter

import cn.com.cybetix.soda.framework.evolution.entity.Grade
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class GradeAdapter : TypeAdapter<Grade>() {
    override fun read(reader: JsonReader): Grade {
        val value: Grade = when (reader.peek()) {
            JsonToken.NUMBER -> Grade(reader.nextDouble())
            JsonToken.STRING -> {
                val result = reader.nextString()
                Grade(result)
            }
            else -> {
                // skipValue consumes the whole value, nested objects and arrays included, so the
                // next field is read from the right place.
                reader.skipValue()
                Grade(0.0)
            }
        }
        return value
    }

    override fun write(writer: JsonWriter, grade: Grade?){
        if (null == grade) {
            writer.nullValue()
        } else {
            writer.value(grade.value())
        }
    }
}
