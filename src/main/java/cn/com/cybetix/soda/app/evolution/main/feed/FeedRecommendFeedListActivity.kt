package cn.com.cybetix.soda.app.evolution.main.feed

import android.content.Context
import android.content.Intent
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity

/**
 * The feeds matched to new friends after publishing ("new_friends_feed_match"). Its screen code is
 * not in the tree; the launch intent carries the response under BaseActivity.extraDataKey.
 */
class FeedRecommendFeedListActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, response: RecommendUserAfterPublishFeedResponse): Intent =
            Intent(context, FeedRecommendFeedListActivity::class.java)
                .putExtra(BaseActivity.extraDataKey, response)
    }
}
