/*
 * Opens routes whose destination is "browser" in the in-app web page, reading the target URL from
 * the route's JSON payload. Any other destination goes to the next handler.
 */
package cn.com.cybetix.soda.app.evolution.utils.goto_

import android.content.Context

import cn.com.cybetix.soda.app.evolution.entity.GotoRoute
import cn.com.cybetix.soda.app.main.WebActivity

import com.google.gson.annotations.SerializedName

import cn.com.cybetix.soda.app.gson.GsonProvider

class BrowserRouteHandler(private val context: Context) : GotoRouteCallback {
    override fun route(gotoRoute: GotoRoute, next: GotoRouteCallback) {
        // The route is passed on with the same chain object, which advances to the next handler.
        if (gotoRoute.destination != "browser") {
            next.route(gotoRoute, next)
        } else {
            val payload = GsonProvider.createBaseBuilder()
                .create()
                .fromJson(gotoRoute.payload, Payload::class.java)

            // If the URL is missing or empty, nothing opens and the route is not passed on, so the
            // chain stops here.
            if (!payload.url.isNullOrEmpty()) {
                WebActivity.start(context, payload.url.orEmpty(), "")
            }
        }
    }

    /**
     * Only the "url" key of the payload is read, and all other keys are ignored.
     */
    private class Payload {
        @SerializedName("url")
        var url: String? = null
        override fun toString(): String {
            return "Payload(url=$url)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Payload) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url?.hashCode() ?: 0
        }
    }
}
