/*
 * Reads any JSON value as a String. Strings and numbers keep their literal text, and booleans
 * become "true" or "false". Objects and arrays are first built into maps and lists by the
 * recursive readMap and readValue, then turned into text with toString. Writing emits the string
 * or null.
 */
package json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 接受任意类型的 JSON 值并转换为字符串
 */
class FlexibleStringAdapter: TypeAdapter<String>() {

    fun readMap(reader: JsonReader): Map<String, Any> {

        // LinkedTreeMap keeps keys in the order read, and a repeated key overwrites the earlier
        // value. Members whose value is null are left out, as are null array elements.
        val result: MutableMap<String, Any> = LinkedTreeMap<String, Any>()
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            val value = readValue(reader)
            if (value != null) {
                result[key] = value
            }
        }
        reader.endObject()

        return result
    }

    fun readValue(reader: JsonReader): Any? {

        return when (reader.peek()) {
            JsonToken.STRING -> reader.nextString()
            // Numbers are taken as text, so 1.50 stays "1.50" rather than being parsed.
            JsonToken.NUMBER -> reader.nextString()
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.BEGIN_OBJECT -> readMap(reader)
            JsonToken.BEGIN_ARRAY -> {
                val list: MutableList<Any> = ArrayList()
                reader.beginArray()
                while (reader.hasNext()) {
                    val element = readValue(reader)
                    if (element != null) {
                        list.add(element)
                    }
                }
                reader.endArray()
                list
            }
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> null
        }

    }

    override fun write(writer: JsonWriter, value: String?) {
        if (null == value) {
            writer.nullValue()
        } else {
            writer.value(value)
        }
    }

    override fun read(reader: JsonReader): String? {

        when (reader.peek()) {
            JsonToken.STRING -> return reader.nextString()
            JsonToken.NUMBER -> return reader.nextString()
            JsonToken.BOOLEAN -> return reader.nextBoolean().toString()
            // The result is the collection's toString, not JSON: {"a":1,"b":[true,null]} becomes
            // "{a=1, b=[true]}".
            JsonToken.BEGIN_OBJECT -> return readValue(reader)?.toString()
            JsonToken.BEGIN_ARRAY -> return readValue(reader)?.toString()
            JsonToken.NULL -> reader.nextNull()
            else -> { /* semantically-null */ }
        }

        return null
    }

}
