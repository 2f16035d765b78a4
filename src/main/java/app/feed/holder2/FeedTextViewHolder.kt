/*
 * Row holder for text-only feeds. It combines ProfileHolder, FeedTextBinder, FeedActions and
 * FeedTimeHelper on one layout. Click listeners are set once in init and read the feed field when
 * clicked, so bind and update keep that field current. update refreshes only what changed: the
 * like state and the privacy icon, compared against the previous feed.
 */
package app.feed.holder2

import android.view.LayoutInflater
import android.view.ViewGroup

import app.binding.FeedTextListItemBinding

import app.feed.extensions.likeOrHeartChanged
import app.feed.extensions.scopeChanged

import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.ProfileHolder

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import base.BaseViewHolder

class FeedTextViewHolder(private val binding: FeedTextListItemBinding, listener: FeedItemListener?) :
    BaseViewHolder(binding.root) {
    private val profileItem = ProfileHolder(binding.feedProfileItem, listener)
    /**
     * This is the feed the click lambdas read, and update compares against it.
     */
    private var feed: Feed? = null

    init {
        itemView.setOnClickListener { view ->
            listener?.onItemClick(layoutPosition, feed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The lambda returns the field at click time, not the feed from construction.
        FeedActions.setClickListeners(binding.feedLikeAndComment, listener) { feed }
    }

    fun onViewRecycled() {
        profileItem.recycle()
    }

    /**
     * The field is set before the helpers run, so a click during binding already sees the new
     * feed.
     */
    override fun bind(feed: Feed, time: Long, showTips: Boolean) {
        this.feed = feed
        profileItem.bind(feed)
        FeedTextBinder.bindText(binding.feedTextItem,feed)
        FeedActions.bindLikeAndComment(binding.feedLikeAndComment, feed)
        FeedTimeHelper.bindTimeOrTips(binding.feedLikeAndComment,feed,time,showTips)
    }

    /**
     * The old feed must still be in the field during the comparisons. It is replaced only after
     * them.
     */
    override fun update(feed: Feed?) {
        if (feed != null) {
            //更新点赞状态
            if (this.feed?.feedInfo?.likeOrHeartChanged(feed.feedInfo) == true) {
                FeedActions.refreshLikeState(binding.feedLikeAndComment, feed)
            }
            //社群公开状态改变时重新设置icon
            if (this.feed?.feedInfo?.scopeChanged(feed.feedInfo) == true) {
                FeedTimeHelper.bindPrivateIcon(binding.feedLikeAndComment, feed)
            }
            // The profile always gets the new feed, whatever changed.
            profileItem.setFeed(feed)
        }
        // This also stores null. After that, the like-bar clicks do nothing and item clicks pass
        // null.
        this.feed = feed
    }

    companion object FeedTextViewHolderFactory{
        /**
         * Passing false gives the view the parent's layout params without attaching it.
         */
        fun create(parent: ViewGroup,listener: FeedItemListener?):FeedTextViewHolder{
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedTextListItemBinding.inflate(inflater,parent,false)
            return FeedTextViewHolder(binding, listener)
        }
    }
}
