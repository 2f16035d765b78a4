/*
 * Reads a Boolean from a JSON boolean, number or string token and writes it back as a plain JSON
 * boolean or null. Strings made only of digits are treated as numbers, where any nonzero value is
 * true. Other strings go through Kotlin's case-insensitive toBoolean.
 */
package json.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

// 兼容服务端以布尔值、数字或字符串形式下发的布尔字段
class BooleanAdapter : TypeAdapter<Boolean>() {
    /**
     * Steps by code point so a surrogate pair counts as one character. An empty string yields true
     * here, which is why read checks isNotEmpty first.
     */
    private fun CharSequence.isDigitsOnly() : Boolean{
        var index = 0
        while (index < length) {
            val codePoint = Character.codePointAt(this@isDigitsOnly, index)
            if (!Character.isDigit(codePoint)) {
                return false
            }
            index += Character.charCount(codePoint)
        }
        return true
    }

    override fun read(reader: JsonReader): Boolean? {
        when (reader.peek()) {
            JsonToken.BOOLEAN -> return reader.nextBoolean()
            JsonToken.NUMBER -> return reader.nextInt() != 0
            JsonToken.NULL -> reader.nextNull()
            JsonToken.STRING -> {
                val value = reader.nextString()
                return if (value.isNotEmpty() && value.isDigitsOnly()){
                    // BigInteger keeps long digit strings from overflowing: "00" gives false and
                    // "10" gives true.
                    value.toBigInteger().signum() != 0
                } else {
                    value.toBoolean()
                }
            }
            else -> { /* semantically-null */ }
        }
        return null
    }

    override fun write(writer: JsonWriter, value: Boolean?) {
        if (null == value) {
            writer.nullValue()
        } else {
            writer.value(value)
        }
    }
}
