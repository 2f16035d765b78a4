/*
 * Renders a music feed entry whose state is a MusicPlayerInfoWrapper that holds the feed together
 * with the player action and progress. Callers use the wrapper overload of bind(), which stores
 * the wrapper, binds the cover through MusicInfoViewHolder and then calls the feed overload for
 * profile, summary, like/comment and time. updateItem() compares the incoming wrapper's like and
 * scope with the stored one, refreshes only what changed, then stores it and passes play state and
 * feed to the child holders. update(feed) wraps a new feed with the stored action and progress, so
 * a feed-only change keeps the current playback state.
 */
package app.feed.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder
import app.binding.FeedMusicListItemBinding
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedMusicViewHolder(private val binding :FeedMusicListItemBinding, private val listener: FeedItemListener?) :
    BaseViewHolder(binding.root) {
    private val profileHolder: ProfileHolder = ProfileHolder(binding.profileLayout, listener)
    private val musicHolder: MusicInfoViewHolder = MusicInfoViewHolder(binding.musicInfoLayoutItem, listener)
    private val summaryHolder: SummaryHolder = SummaryHolder(binding.summaryItem, listener)
    /**
     * Null until the wrapper bind() runs; update() and updateItem() do nothing while it is null,
     * and the click handlers read its feed at click time.
     */
    private var currentItem: MusicPlayerInfoWrapper? = null

    companion object {
        fun create(parent: ViewGroup, listener: FeedItemListener?): FeedMusicViewHolder {
            return FeedMusicViewHolder(
                FeedMusicListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }
    }

    init {
        FeedActions.setClickListeners(binding.likeCommentLayout, listener) { currentItem?.currentFeed }
        this.itemView.setOnClickListener { view: View ->
            listener?.onItemClick(layoutPosition, currentItem?.currentFeed)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun recycle() {
        profileHolder.recycle()
        musicHolder.recycle()
    }

    /**
     * Binds only the feed-driven sections; it leaves currentItem and the music cover untouched.
     */
    override fun bind(feed: Feed?, joined: Long, showTipsView: Boolean) {
        profileHolder.bind(feed)
        summaryHolder.bind(feed)

        FeedActions.bindLikeAndComment(binding.likeCommentLayout, feed)
        FeedTimeHelper.bindTimeOrTips(binding.likeCommentLayout, feed, joined, showTipsView)
    }

    override fun update(feed: Feed) {
        if (currentItem != null) {
            // Example: if the stored wrapper has action 3 and progress 40, the new feed is wrapped
            // with 3 and 40, so only feed fields can differ in updateItem.
            updateItem(MusicPlayerInfoWrapper(feed, currentItem!!.action, currentItem!!.progress))
        }
    }

    fun bind(musicPlayerInfoWrapper: MusicPlayerInfoWrapper?, joinTime: Long, showTipsView: Boolean) {
        currentItem = musicPlayerInfoWrapper
        musicHolder.bindCover(musicPlayerInfoWrapper)
        bind(musicPlayerInfoWrapper?.currentFeed, joinTime, showTipsView)
    }

    fun updateItem(musicPlayerInfoWrapper: MusicPlayerInfoWrapper?) {
        // A null incoming wrapper is ignored, and with no stored wrapper there is nothing to
        // compare against, so the row stays unchanged until bind() has run.
        if (musicPlayerInfoWrapper != null && currentItem != null) {
            // A null feedInfo on the incoming feed skips the refresh even if the stored feed had
            // one.
            if (musicPlayerInfoWrapper.currentFeed?.feedInfo != null &&
                musicPlayerInfoWrapper.currentFeed?.feedInfo?.like != currentItem!!.currentFeed?.feedInfo?.like
            ) {
                FeedActions.refreshLikeState(binding.likeCommentLayout, musicPlayerInfoWrapper.currentFeed)
            }
            if (musicPlayerInfoWrapper.currentFeed?.feedInfo != null &&
                musicPlayerInfoWrapper.currentFeed?.feedInfo?.scope != currentItem!!.currentFeed?.feedInfo?.scope
            ) {
                FeedTimeHelper.bindPrivateIcon(binding.likeCommentLayout, musicPlayerInfoWrapper.currentFeed)
            }
            // Stored only after both comparisons, because they read the previous wrapper through
            // currentItem.
            currentItem = musicPlayerInfoWrapper
            musicHolder.updatePlayState(musicPlayerInfoWrapper)
            profileHolder.setFeed(musicPlayerInfoWrapper.currentFeed)
            summaryHolder.bind(musicPlayerInfoWrapper.currentFeed)
        }
    }
}
