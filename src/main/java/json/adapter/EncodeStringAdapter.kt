/*
 * Wraps a JSON string in an EncodeString unchanged on read; a null token gives null. On write it
 * emits the wrapped text URL-encoded as UTF-8.
 */
package json.adapter

import cn.com.cybetix.soda.framework.evolution.entity.EncodeString
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class EncodeStringAdapter : TypeAdapter<EncodeString>() {
    // URL 编码：空格转为 %20，* 转为 %2A，~ 保持原样
    private fun String.encodeUrl(): String {
        // URLEncoder form-encodes, turning only spaces into "+" (a literal "+" becomes "%2B"), so
        // the replacements give percent-encoding: "a b*~" becomes "a+b*%7E" and then "a%20b%2A~".
        return try {
            URLEncoder
                .encode(this, "UTF-8")
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            this
        }
    }

    override fun read(reader: JsonReader): EncodeString? {
        var value: EncodeString? = null
        when (reader.peek()) {
            JsonToken.STRING -> {
                val result = reader.nextString()
                value = EncodeString(result)
            }
            JsonToken.NULL -> reader.nextNull()
            else -> { /* semantically-null */ }
        }
        return value
    }

    override fun write(writer: JsonWriter, value: EncodeString?) {
        if (null == value) {
            writer.nullValue()
        } else {
            writer.value(value.string.encodeUrl())
        }
    }
}
