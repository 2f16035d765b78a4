/*
 * Decodes a route action from a URI host. The second "="-separated piece of the host is
 * Base64-decoded, read as UTF-8 JSON and mapped to a RouteActionBean. A missing host or piece, or
 * any decoding or parsing exception, yields null.
 */
package app.text2

import android.net.Uri
import android.util.Base64
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.gson.GsonProvider

object RouteActionParser {

    /**
     * The part of the host after "=" is a Base64 encoded [RouteActionBean] JSON
     */
    fun parseRouteAction(uri: Uri): RouteActionBean? {
        uri.host?.split("=")?.getOrNull(1)?.let {
            try {
                val decodeBytes = Base64.decode(it, Base64.DEFAULT)
                return GsonProvider.getPrettyGson().fromJson(
                    String(decodeBytes, Charsets.UTF_8),
                    RouteActionBean::class.java
                )
            } catch (e: Exception) {
            }
        }
        return null
    }
}
