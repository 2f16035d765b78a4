/*
 * Reads a Time from a JSON number taken as a Long and writes time.time back as a number. Null
 * gives null. Any other token, such as a string, is skipped whole and also gives null.
 */
package json.adapter

import cn.com.cybetix.soda.app.evolution.entity.Time
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class TimeAdapter : TypeAdapter<Time>() {
    override fun read(reader: JsonReader): Time? {
        var value: Time? = null
        when (reader.peek()) {
            JsonToken.NUMBER -> {
                val result = reader.nextLong()
                value = Time(result)
            }
            JsonToken.NULL -> reader.nextNull()
            else -> reader.skipValue() /* semantically-null */
        }
        return value
    }

    override fun write(writer: JsonWriter, time: Time?) {
        if (null == time) {
            writer.nullValue()
        } else {
            writer.value(time.time)
        }
    }
}
