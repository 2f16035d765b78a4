/*
 * Bottom dialog button action: a tap builds the photo theme intent for the captured feed from the
 * tapped view's context and launches it through the route navigator.
 */
package cn.com.cybetix.soda.app.main.feed

import android.widget.TextView
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog

class FeedPhotoClickListener(
    private val feed: Feed
) : BottomButtonsDialog.ButtonItem.ItemClickListener {
    override fun onItemClick(textView: TextView) {
        val intent = FeedPhotoThemeActivity.newIntent(textView.context, feed)
        RouteNavigator.startIntent(textView.context, intent)
    }
}
