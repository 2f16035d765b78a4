/*
 * Binds one music feed row by handing the work to profile, music-info and summary sub-holders
 * created in init, plus like/comment and time helpers on a shared layout. The current
 * MusicPlayerInfoWrapper is kept in feed, and the click handlers read it only at click time, so
 * they report whatever wrapper was last stored. A full bind goes through bindWrapper, because bind
 * alone neither stores the wrapper nor binds the music block. updateWrapper and update then redraw
 * the like state and privacy icon only when they changed, and refresh the text-level holders.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeedMusicListItemBinding
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import base.BaseViewHolder
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedItemViewHolder3(
    private val binding: FeedMusicListItemBinding,
    requestManager: RequestManager?,
    listener: FeedItemListener
) : BaseViewHolder(binding.root) {

    private val profileHolder: ProfileHolder
    private val musicInfoHolder: MusicInfoViewHolder2
    private val summaryHolder: SummaryHolder
    private var feed: MusicPlayerInfoWrapper? = null

    init {
        profileHolder = ProfileHolder(binding.profileLayout, listener)
        musicInfoHolder = MusicInfoViewHolder2(binding.musicInfoLayoutItem, requestManager, listener)
        summaryHolder = SummaryHolder(binding.summaryItem, listener)
        // The lambda reads feed when clicked, so like/comment clicks use the wrapper from the
        // latest bindWrapper or updateWrapper, and receive null before either has run.
        FeedActions.setClickListeners(binding.likeCommentLayout, listener) { feed?.currentFeed }
        itemView.setOnClickListener { view ->
            listener.onItemClick(layoutPosition, feed?.currentFeed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun recycle() {
        profileHolder.recycle()
        musicInfoHolder.recycle()
    }

    /**
     * Binds only the feed-level parts; the music block and the stored wrapper are set by
     * bindWrapper, which calls this.
     */
    override fun bind(feed: Feed?, time: Long, showTips: Boolean) {
        profileHolder.bind(feed)
        summaryHolder.bind(feed)
        FeedActions.bindLikeAndComment(binding.likeCommentLayout, feed)
        FeedTimeHelper.bindTimeOrTips(binding.likeCommentLayout, feed, time, showTips)
    }

    /**
     * Does nothing until a wrapper has been stored; otherwise it builds a new wrapper from the new
     * feed with the old action and progress, so the player state survives a feed refresh.
     */
    override fun update(feed: Feed) {
        val wrapper = this.feed
        if (wrapper != null) {
            updateWrapper(MusicPlayerInfoWrapper(feed, wrapper.action, wrapper.progress))
        }
    }

    fun bindWrapper(wrapper: MusicPlayerInfoWrapper?, time: Long, showTips: Boolean) {
        feed = wrapper
        musicInfoHolder.bind(wrapper)
        bind(wrapper?.currentFeed, time, showTips)
    }

    fun updateWrapper(wrapper: MusicPlayerInfoWrapper?) {
        val newFeed = wrapper?.currentFeed
        val oldFeed = feed?.currentFeed

        val newInfo = newFeed?.feedInfo
        val oldInfo = oldFeed?.feedInfo

        // Like state is redrawn only when it changed or when there is no old info to compare; for
        // example, old like true and new like true skips the refresh.
        if (newFeed != null && newInfo != null &&
            (oldInfo == null || oldInfo.like != newInfo.like)
        ) {
            FeedActions.refreshLikeState(binding.likeCommentLayout, newFeed)
        }
        if (newFeed != null && newInfo != null &&
            (oldInfo == null || oldInfo.scope != newInfo.scope)
        ) {
            FeedTimeHelper.bindPrivateIcon(binding.likeCommentLayout, newFeed)
        }

        // Stored only after the checks above, which compare against the previous wrapper's info.
        feed = wrapper
        musicInfoHolder.updateFeedItem(wrapper)
        profileHolder.setFeed(newFeed)
        summaryHolder.bind(newFeed)
    }

    companion object Factory {
        fun create(parent: ViewGroup, requestManager: RequestManager?, listener: FeedItemListener): FeedItemViewHolder3 {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedMusicListItemBinding.inflate(inflater, parent, false)
            return FeedItemViewHolder3(binding, requestManager, listener)
        }
    }
}
