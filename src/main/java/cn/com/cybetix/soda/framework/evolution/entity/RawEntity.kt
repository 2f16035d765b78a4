/*
 * Gives entities JSON conversion through GsonHolder, where the expose flag picks exposeGson in
 * both directions.
 */
package cn.com.cybetix.soda.framework.evolution.entity

import android.text.TextUtils
import app.evolution.gson.GsonHolder

interface RawEntity {

    fun toJson(expose: Boolean = false): String {
        return if (expose) GsonHolder.exposeGson.toJson(this) else GsonHolder.gson.toJson(this)
    }

    companion object {

        /**
         * Returns null for null or empty content, and for any exception during parsing after
         * printing its stack trace.
         */
        fun <T : RawEntity> fromJson(content: String?, dataClz: Class<T>, expose: Boolean = false): T? {
            if (TextUtils.isEmpty(content)) return null
            try {
                return if (expose) GsonHolder.exposeGson.fromJson(content, dataClz)
                else GsonHolder.gson.fromJson(content, dataClz)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
