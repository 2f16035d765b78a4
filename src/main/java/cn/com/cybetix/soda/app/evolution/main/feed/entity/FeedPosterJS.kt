/*
 * Exposes a notify method to a WebView page's JavaScript and forwards each action and its data to
 * the owning FeedPosterShareActivity.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import android.webkit.JavascriptInterface
import cn.com.cybetix.soda.app.evolution.main.feed.FeedPosterShareActivity
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class FeedPosterJS(
    val activity: FeedPosterShareActivity
) : RawEntity {

    @JavascriptInterface
    fun notify(action: String, data: String) {
        activity.handleJsAction(action, data)
    }

}
