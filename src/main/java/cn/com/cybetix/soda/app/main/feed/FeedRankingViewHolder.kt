/*
 * Binds one row of a ranking list. bind fills the rate, caption and rank texts from a Feed's show,
 * feedInfo and user data. Clicks on the row frame pass the current feed to an optional listener
 * and then report the click for analytics tracking.
 */
package cn.com.cybetix.soda.app.main.feed

import app.account.AccountPrefs
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.Utils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.RankingItemBinding
import app.util.TypefaceCache

/**
 * Binds one ranking row. The click reports the feed stored at the start of bind, or the one passed
 * to setFeed.
 */
class FeedRankingViewHolder(
    private val binding: RankingItemBinding,
    private val listener: OnFeedClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read when the row is tapped rather than when it is bound, so a recycled holder reports the
     * feed it holds at that moment.
     */
    private var feed: Feed? = null

    interface OnFeedClickListener {
        fun onClick(feed: Feed?)
    }

    init {
        // The listener is installed once, in init. bind and setFeed only change the feed that it
        // reports.
        binding.frame.setOnClickListener { view: View? ->
            if (this.listener != null) {
                this.listener.onClick(this.feed)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bind(feed: Feed) {
        // The texts are set only when feedInfo and show are both present, and cleared otherwise. The
        // feed used by clicks is assigned first.
        this.feed = feed
        if (feed.feedInfo != null && feed.feedInfo.show != null) {
            val show: Show = feed.feedInfo.show
            val userInfo: UserInfo? = feed.userInfo
            val feedInfo: FeedInfo = feed.feedInfo
            // The current user's own entry gets the self string, gender 1 gets the male string and
            // any other gender gets the female string. Without userInfo the female string is used.
            val stringResId = if (userInfo != null) {
                val currentUserId: Long =
                    AccountPrefs.getUserId(Utils.getApp())
                if (currentUserId == userInfo.id) R.string.feed_ranking_self else (if (userInfo.gender == 1) R.string.feed_ranking_male else R.string.feed_ranking_female)
            } else {
                (if (userInfo != null && userInfo.gender == 1) R.string.feed_ranking_male else R.string.feed_ranking_female)
            }
            val resources = this.itemView.getResources()
            val themeName: String? = feedInfo.theme

            binding.tvRate.setTypeface(TypefaceCache.loadDefaultTypeface(this.itemView.context))
            // A missing rate shows as blank text instead of "null".
            if (show.rate != null) {
                binding.tvRate.setText(show.rate.toString())
            } else {
                binding.tvRate.setText("")
            }
            // The chosen string is formatted with the theme name, and the rank line is formatted
            // with show.order.
            binding.tvContent.setText(resources.getString(stringResId, themeName))
            binding.tvRator.setText(resources.getString(R.string.ranking, show.order))
        } else {
            // Clearing all three texts stops a recycled row from keeping the texts of its previous
            // feed.
            binding.tvRate.setText("")
            binding.tvContent.setText("")
            binding.tvRator.setText("")
        }
    }

    fun setFeed(feed: Feed?) {
        this.feed = feed
    }
}
