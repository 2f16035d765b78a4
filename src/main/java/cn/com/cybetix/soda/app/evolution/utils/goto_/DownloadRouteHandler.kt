/*
 * Handles routes whose destination is "download". It reads an Android download URL from the
 * route's JSON payload and starts an APK download when storage access allows it. Routes with any
 * other destination pass unchanged to the next handler in the chain.
 */
package cn.com.cybetix.soda.app.evolution.utils.goto_

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import cn.com.cybetix.soda.app.evolution.entity.GotoRoute

import com.google.gson.annotations.SerializedName

import app.text2.AppUtils

import cn.com.cybetix.soda.app.gson.GsonProvider

import java.util.UUID

class DownloadRouteHandler(private val context: Context) : GotoRouteCallback {
    override fun route(gotoRoute: GotoRoute, next: GotoRouteCallback) {
        if (gotoRoute.destination != "download") {
            next.route(gotoRoute, next)
        } else {
            val payload = GsonProvider.createBaseBuilder()
                .create()
                .fromJson(gotoRoute.payload, Payload::class.java)

            // If the payload has no android_download_url, the handler returns without passing the
            // route on, so no later handler sees it.
            val url: String = payload.downloadUrl ?: return

            // Below Android 10, both read and write storage permissions must already be granted.
            // Otherwise nothing happens: permission is not requested here, and the route is not
            // passed on.
            val writePermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val readPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

            // From Android 10 on the download manager writes to the public Download folder without the
            // storage permissions, which are no longer granted there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                // Each download gets a fresh random .apk file name, so repeating a download does
                // not reuse an earlier name.
                AppUtils.downloadApk(context, url, "", UUID.randomUUID().toString() + ".apk")
            }
        }
    }

    /**
     * The URL is taken from the "android_download_url" key.
     */
    private class Payload {
        @SerializedName("android_download_url")
        var downloadUrl: String? = null
        override fun toString(): String {
            return "Payload(url=$downloadUrl)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Payload) return false

            if (downloadUrl != other.downloadUrl) return false

            return true
        }

        override fun hashCode(): Int {
            return downloadUrl?.hashCode() ?: 0
        }
    }
}
