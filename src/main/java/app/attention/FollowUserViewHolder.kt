/*
 * Shows a user row that can be followed, built on the attention holder. Before the shared binding
 * runs, it shows or hides the follow button and its companion view. Whether the button appears
 * depends on the following flag, which is set at construction or through setFollowing, on which
 * screen hosts the view, and on whether the user is the signed-in account.
 */
package app.attention

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import app.account.AccountPrefs
import app.binding.UserProfileBinding2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.main.feed.feedtopic.topic.FeedTopicListActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.Utils
import java.lang.ref.WeakReference

class FollowUserViewHolder(private val binding: UserProfileBinding2,
                           followed: Boolean,
                           reference: WeakReference<RouteNavigator.NavContext>?) : AttentionViewHolder(
        binding.root,
        null,
        binding.tvSubmit,
        false,
        reference) {

    private var following = false

    init {
        setFollowing(followed)
    }

    /**
     * A followed user gets the followed label in warm grey; otherwise the follow label is shown in
     * the day/night blue. The enabled flag is not read here.
     */
    override fun updateButtonStyle(followed: Boolean, enabled: Boolean) {
        if (followed) {
            binding.tvSubmit.text = "已关注"
            binding.tvSubmit.setTextColor(
                    ContextCompat.getColor(binding.tvSubmit.context,
                            R.color.warm_grey))
        } else {
            binding.tvSubmit.text = "关注"
            binding.tvSubmit.setTextColor(
                    ContextCompat.getColor(binding.tvSubmit.context,
                            R.color.soda_blue_day_night))
        }
    }

    /**
     * Returns true only when all three checks pass: following is set or the host is the topic list
     * screen; the user info allows following or the host is the feed detail screen; and the user
     * is not the signed-in account. A null userInfo passes the last check, so on a topic list
     * screen that is also a feed detail screen the result is still true.
     */
    fun shouldShowFollow(): Boolean {
        if (following || itemView.context is FeedTopicListActivity) {
            if (userInfo?.showFollow == true || itemView.context is FeedDetailActivity) {
                if (userInfo == null || AccountPrefs.getUserId(Utils.getApp()) != userInfo!!.id) {
                    return true
                }
            }
        }
        return false
    }

    fun setFollowing(followed: Boolean) {
        following = followed
    }

    override fun bind(userList: FeedRecommendUser?, feed: Feed?, userInfo: UserInfo?) {
        // Stored before shouldShowFollow runs, because that check reads userInfo.
        this.userInfo = userInfo
        if (shouldShowFollow()) {
            // The companion view and the button are always shown or hidden together.
            binding.reference3.visibility = View.VISIBLE
            binding.tvSubmit.visibility = View.VISIBLE
        } else {
            binding.reference3.visibility = View.GONE
            binding.tvSubmit.visibility = View.GONE
        }

        super.bind(userList, feed, userInfo)
    }
}
