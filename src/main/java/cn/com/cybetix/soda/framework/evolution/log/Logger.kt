package cn.com.cybetix.soda.framework.evolution.log

import android.util.Log

/** Debug logging of the sample screens, written to logcat under the given tag ("soda" if none). */
object Logger {
    private const val TAG = "soda"

    @JvmStatic
    @JvmOverloads
    fun log(message: String?, tag: String = TAG) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: String?) = error(message)

    @JvmStatic
    fun json(json: String?) {
        Log.i(TAG, json.toString())
    }
}
