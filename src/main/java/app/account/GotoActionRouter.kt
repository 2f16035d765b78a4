/*
 * Maps a GotoAction to the Intent that opens it. Only the "publish" destination is handled, and
 * any other destination yields null.
 */
package app.account

import android.content.Context
import android.content.Intent
import cn.com.cybetix.soda.app.evolution.entity.GotoAction
import cn.com.cybetix.soda.app.evolution.main.feed.FeedContentPublishActivity
import cn.com.cybetix.soda.app.evolution.main.feed.FeedContentTextActivity
import cn.com.cybetix.soda.app.main.feed.FeedPublishActivity

object GotoActionRouter {
fun resolveIntent(gotoAction: GotoAction, context: Context): Intent? { with(gotoAction) {
    if (destination == "publish") {
        val type = payload?.type
        // "text", "photo" and "video" each have a fixed screen. Any other non-null type goes to
        // the generic publish screen, and a null payload or type gives null.
        return when (type) {
            "text" -> FeedContentTextActivity.createIntent(context)
            "photo", "video" -> FeedPublishActivity.createIntent(context)
            else -> type?.let { FeedContentPublishActivity.newIntent(context, it) }
        }
    }
    return null
} }
}
