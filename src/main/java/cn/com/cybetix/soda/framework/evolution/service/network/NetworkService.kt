package cn.com.cybetix.soda.framework.evolution.service.network

import okhttp3.OkHttpClient
import okhttp3.Request

/** Blocking HTTP calls for code off the main thread; AppContexts.provider hands out the one instance. */
class NetworkService {
    private val client = OkHttpClient()

    /** The response's text, or null when the call fails. */
    fun get(url: String): String? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { it.body()?.string() }
    } catch (e: Exception) {
        null
    }
}
