package app.feed2

import android.view.View
import com.scwang.smart.refresh.layout.listener.OnMultiListener

/**
 * Header card of the theme media page (music, game/book or other media). The page keeps its view
 * sized, feeds it the app bar offset and hangs its pull behavior on the refresh layout.
 */
interface FeedCardHolder {
    val view: View

    fun createBehavior(): OnMultiListener

    fun onOffsetChanged(offset: Int)
}
