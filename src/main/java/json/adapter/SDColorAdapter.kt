/*
 * Parses a JSON string into an SDColor via SDColor.parseColor. A null or any other token falls
 * back to parsing the fixed string "#ffd0d0d0". Writing always emits JSON null.
 */
package json.adapter

import cn.com.cybetix.soda.app.evolution.entity.SDColor
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** 此类的作用是提供颜色解析的健壮性 */
class SDColorAdapter : TypeAdapter<SDColor>() {
    override fun read(reader: JsonReader): SDColor {
        val color: SDColor = when (reader.peek()) {
            JsonToken.NULL -> {
                // Consumes the null token before returning the default.
                reader.nextNull()
                SDColor.parseColor("#ffd0d0d0")
            }
            JsonToken.STRING -> SDColor.parseColor(reader.nextString())
            else -> SDColor.parseColor("#ffd0d0d0")
        }
        return color
    }

    override fun write(writer: JsonWriter, color: SDColor?){
        writer.nullValue()
    }
}
