/*
 * A clickable text span carries a link id and text, and reports clicks to an optional listener. A
 * plain span click passes a null touch event, while notifyClick passes the MotionEvent that a
 * custom movement method received. The companion's launch builds a URI from the lower-cased
 * protocol and the text and opens it with ACTION_VIEW. If no activity can handle it, launch logs a
 * warning instead of throwing.
 */
package app.text2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Locale

/**
 * ClickableSpan for link and users
 */
class ClickableLinkSpan(
    private val linkId: Int, private val linkText: String,
    private var listener: OnLinkClickListener?
) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        // The tracking call runs even when listener is null.
        listener?.onLinkClicked(widget, linkId, linkText, null)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)

    }

    /**
     * Forwards a click together with its touch event to the listener
     */
    fun notifyClick(widget: View, event: MotionEvent) {
        listener?.onLinkClicked(widget, linkId, linkText, event)
    }

    interface OnLinkClickListener {
        fun onLinkClicked(widget: View, linkId: Int, linkText: String, event: MotionEvent?)
    }

    companion object {
        /**
         * Opens the lower-cased [protocol] followed by [text] with a viewing activity
         */
        fun launch(context: Context, protocol: String, text: String) {
            val uri = Uri.parse("${protocol.lowercase(Locale.getDefault())}$text")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Passes the calling package so a browser can tell which app opened the link.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.w("SodaClickableSpan", "Activity was not found for intent, $intent")
            }
        }
    }
}
