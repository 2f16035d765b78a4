package app.account

import android.content.Context
import android.content.Intent
import cn.com.cybetix.soda.app.evolution.entity.GotoAction
import cn.com.cybetix.soda.app.evolution.main.feed.FeedContentPublishActivity
import cn.com.cybetix.soda.app.evolution.main.feed.FeedContentTextActivity
import cn.com.cybetix.soda.app.main.feed.FeedPublishActivity

/**
 * Only "publish" resolves. "text" and "photo"/"video" have their own screens, other types go to
 * the generic publisher, and a null type gives null.
 */
fun GotoAction.resolveIntent(context: Context): Intent? {
    if (destination == "publish") {
        val type = payload?.type
        return when (type) {
            "text" -> FeedContentTextActivity.start(context)
            "photo", "video" -> FeedPublishActivity.start(context)
            else -> type?.let { FeedContentPublishActivity.start(context, it) }
        }
    }
    return null
}
