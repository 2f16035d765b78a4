/*
 * Holds one advertisement's display fields and opens its target when tapped. openUrl tries the app
 * scheme first and falls back to the web URL, which goes to a browser chooser or to the in-app
 * WebActivity. The Parcel constructor, writeToParcel and CREATOR move all eight fields in one
 * fixed order, so the read and write sides must change together.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.Browser
import android.util.Log

import cn.com.cybetix.soda.app.main.WebActivity
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class Advertising(
        private val adType: Int,
        val adIcon: String?,
        val adTitle: String?,
        val adSubtitle: String?,
        private val adButton: Int,
        val adButtonTitle: String?,
        val adUrl: String?,
        val adSchemeAndroid: String?
): RawEntity, Parcelable {

    /**
     * True only when adType is 1; every other value counts as not an image.
     */
    val isImage: Boolean
        get() = adType == 1

    /**
     * Both conditions are needed: a flag of 1 with an empty title still shows no button.
     */
    val isHasButton: Boolean
        get() = (adButton == 1) && !adButtonTitle.isNullOrEmpty()

    /**
     * The scheme wins whenever it is non-empty. The web URL is used only when there is no scheme,
     * or when no activity handles the scheme. Any other launch exception is logged, and no
     * fallback is tried.
     */
    fun openUrl(context: Context) {
        if (!adSchemeAndroid.isNullOrEmpty() && adSchemeAndroid!!.length > 0) {
            val uri = Uri.parse(adSchemeAndroid)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Tagging the intent with this app's package lets a browser that handles it reuse the
            // same window for this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            try {
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // No applications can handle it.
                Log.w("SodaClickableSpan", "Activity was not found for intent, $intent")
                // A missing scheme handler falls back to the web page, but only if a URL exists;
                // otherwise the tap does nothing.
                if (!adUrl.isNullOrEmpty() && adUrl!!.length > 0) {
                    openWebActivity(context)
                }
            } catch (e: Exception) {
                Log.w("SodaClickableSpan", e.message ?: "")
            }

        } else if (!adUrl.isNullOrEmpty() && adUrl.length > 0) {
            openWebActivity(context)
        }
    }

    /**
     * Gives the user a chooser when some installed activity resolves the URL, and loads the page
     * in WebActivity otherwise. Failures from parsing or starting are logged and swallowed.
     */
    private fun openWebActivity(context: Context) {
        try {
            // Create and start the intent
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(adUrl))
            if (i.resolveActivity(context.packageManager) != null) {//检查是否可以用系统浏览器打开网页, 可以则使用系统浏览器打开,不可以使用内置的WebActivity打开
                context.startActivity(Intent.createChooser(i, "请选择浏览器"))
            } else {
                WebActivity.start(context, adUrl, "")
            }
        } catch (e: Exception) {
            Log.w("openWebActivity", e.message ?: "")
        }
    }

    /**
     * Reads values in write order: an int, three strings, an int, then three strings. Reordering
     * either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.let {
            it.writeInt(adType)
            it.writeString(adIcon)
            it.writeString(adTitle)
            it.writeString(adSubtitle)
            it.writeInt(adButton)
            it.writeString(adButtonTitle)
            it.writeString(adUrl)
            it.writeString(adSchemeAndroid)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances, so the companion object must
     * keep this name.
     */
    companion object CREATOR : Parcelable.Creator<Advertising> {
        override fun createFromParcel(parcel: Parcel): Advertising {
            return Advertising(parcel)
        }

        override fun newArray(size: Int): Array<Advertising?> {
            return arrayOfNulls(size)
        }
    }

}
