package cn.com.cybetix.soda.framework.evolution.service.network.http

import app.bootstrap.HostEnvironment
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Executors

/** The API's base address, from the app's settings. */
fun defaultBaseUrl(): String = HostEnvironment.getApiBaseUrl()

/** Plain HTTP calls of the sample screens, run off the main thread. */
object HttpRequests {
    private val executor = Executors.newSingleThreadExecutor()
    private val client = HttpClient(OkHttpClient())

    fun doAsync(task: () -> Unit) {
        executor.execute(task)
    }

    fun client(): HttpClient? = client

    class HttpClient(private val okHttp: OkHttpClient) {
        /** GET host+path, or a form POST when there is a body; the response's text, or null when the call fails. */
        fun request(host: String, path: String, params: Map<String, String>?, body: Map<String, String>?): String? {
            val url = HttpUrl.get(host.trimEnd('/') + "/" + path).newBuilder()
            params?.forEach { (key, value) -> url.addQueryParameter(key, value) }
            val request = Request.Builder().url(url.build())
            if (body != null) {
                request.post(FormBody.Builder().apply { body.forEach { (key, value) -> add(key, value) } }.build())
            }
            return try {
                okHttp.newCall(request.build()).execute().use { it.body()?.string() }
            } catch (e: Exception) {
                null
            }
        }
    }
}
