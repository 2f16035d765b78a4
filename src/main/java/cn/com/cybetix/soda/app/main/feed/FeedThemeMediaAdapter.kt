/*
 * Adapter for a RecyclerView that shows a mixed list of feed entries, an optional header label row
 * and an empty placeholder. `items` holds Feed objects and two private sentinel strings, and
 * `getItemViewType` picks view type 2 for a Feed, 3 for the tag sentinel, 4 for the empty sentinel
 * and 6 for anything else. Feeds enter through the constructor or `setFeeds`. The like and follow
 * updates swap in a copied Feed and pass it as a change payload, so the payload overload of
 * `onBindViewHolder` calls `updateFeed` instead of doing a full bind. Holders get `feedListener`
 * when they are created, so `setFeedListener` must run before the list first lays out.
 */
package cn.com.cybetix.soda.app.main.feed

import app.account.AccountPrefs
import base.BaseViewHolder2
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.binding.FeedThemeMediaItemBinding
import app.binding.FeedThemeTagListItemBinding
import app.feed.extensions.withHighlight
import app.feed.extensions.withLikeState
import app.feed.holder2.FeedActionListener
import app.feed.holder2.FeedActions
import app.feed.holder2.FeedTimeHelper
import app.ui.viewholder.OnItemClickListener
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedCallbacks
import app.feed.viewholder.FeedListener as FeedHolderListener
import app.feed.viewholder.PhotoGridViewHolder
import app.feed.viewholder.ProfileHolder
import app.feed.viewholder.SummaryHolder

class FeedThemeMediaAdapter(feed: Feed?, info: FeedInfo?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row order here defines adapter positions, and entries may be Feed, a sentinel string or
     * null.
     */
    private val items: MutableList<Any?> = ArrayList(0)
    /**
     * Never null after construction, because a null `feed` is replaced by one built from `info`;
     * the tag row reads `feed.feedInfo.show` from it.
     */
    private var feedEntity: MusicPlayerInfoWrapper? =
        feed?.let { MusicPlayerInfoWrapper(it, 0, 0) } ?: MusicPlayerInfoWrapper(Feed(info, null, null), 0, 0)
    private val initialItems = mutableListOf<Any?>()
    /**
     * Set on every `setFeeds` call and passed to each feed row's time display.
     */
    private var lastUpdateTime: Long = 0

    /**
     * The sentinels are matched by reference (`===`) in `getItemViewType` and `setFeeds`.
     */
    private val tagData = "TAG_DATA"
    private val emptyTag = "EMPTY_DATA"

    /**
     * The header pair [feed, tag] is added only when the constructor feed has `userInfo`;
     * otherwise the list starts empty.
     */
    init {
        if (feed?.userInfo != null) {
            initialItems.add(feed)
            initialItems.add(tagData)
        }
        items.addAll(initialItems)
    }

    private var feedListener: FeedListener? = null
    private var itemListener: ItemListener? = null

    fun showEmpty() {
        // Adds the placeholder at most once, at the end; `setFeeds` removes it only while it is
        // still the last row.
        if (!items.contains(emptyTag)) {
            items.add(emptyTag)
            notifyDataSetChanged()
        }
    }

    companion object {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Linear scan that returns the first Feed whose `feedInfo.id` matches; a Feed with no
     * `feedInfo` never matches.
     */
    fun findFeed(feedId: Long): Feed? {
        items.forEach {
            if (it is Feed && it.feedInfo?.id == feedId) {
                return it
            }
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFeeds(tempFeedList: MutableList<Feed?>) {
        lastUpdateTime = System.currentTimeMillis()
        if (ListUtils.getLast(items) === emptyTag) {
            if (tempFeedList.isNotEmpty()) {
                items.remove(emptyTag)
                // Runs only when exactly one row is left after dropping the placeholder. Example:
                // items [A, EMPTY] and incoming [B, C], where C's user id equals the signed-in id,
                // give [A, C, TAG, B].
                if (items.size == 1) {
                    val feed: Feed? = ListUtils.getLast(tempFeedList) as Feed?
                    feed?.userInfo?.let {
                        if (AccountPrefs.getUserId(Utils.getApp()) == it.id) {
                            items.add(feed)
                            items.add(tagData)
                            tempFeedList.remove(feed)
                        }
                    }
                }
            }
        }
        items.addAll(tempFeedList)
        notifyDataSetChanged()
    }

    fun setItemListener(listener: ItemListener?) {
        this.itemListener = listener
    }

    fun setFeedListener(listener: FeedListener?) {
        this.feedListener = listener
    }

    interface ItemListener {
    }

    override fun getItemCount(): Int = ListUtils.sizeOf(items)

    override fun getItemViewType(position: Int): Int {
        // Out-of-range or null entries fall to type 6, which `onCreateViewHolder` turns into an
        // error row.
        val data: Any? = ListUtils.getItemSafe(items, position)
        return when {
            data is Feed -> 2

            data is String -> when {
                data === tagData -> 3
                data === emptyTag -> 4
                else -> 6
            }

            else -> 6
        }
    }

    private fun indexOfFeed(feedId: Long): Int {
        var index = -1
        for (item in items) {
            // Pre-increment makes the first element index 0; -1 is returned when no Feed matches.
            index++
            if (item is Feed && item.feedInfo?.id == feedId) {
                return index
            }
        }
        return -1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeFeed(feedId: Long) {
        val index = indexOfFeed(feedId)
        if (index >= 0) {
            items.removeAt(index)
            // Only the removed row is notified, so a neighbouring header feed's tip background is
            // not re-evaluated.
            notifyItemRemoved(index)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // Types 4 and 6 have nothing to bind.
        when (getItemViewType(index)) {
            2 -> {
                val data = ListUtils.getItemSafe(items, index)
                if (data is Feed) {
                    // The tip background applies only to a feed at position 0 followed directly by
                    // the tag row, which is the header feed.
                    val showTip = index == 0 && getItemViewType(index + 1) == 3
                    (holder as FeedViewHolder).bindFeed(data, showTip, lastUpdateTime)
                }
            }

            3 -> {
                (holder as ThemeGradeViewHolder).bindShow(feedEntity!!.feed!!.feedInfo!!.show)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Several changes can merge into one bind, so only the last payload is applied, which is
        // the newest Feed copy. Exceptions are printed and not rethrown.
        if (!payloads.isEmpty()) {
            try {
                if (holder is FeedViewHolder) {
                    val data = ListUtils.getItemSafe(payloads, payloads.size - 1)
                    if (data is Feed) {
                        holder.updateFeed(data)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // No payload means a full rebind.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> FeedViewHolder.Factory.create(parent, feedListener)
            3 -> ThemeGradeViewHolder.Factory.create(parent)
            4 -> EmptyViewHolder.Factory.create(parent)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateLikeState(feedId: Long, liked: Boolean, count: Int) {
        val index = indexOfFeed(feedId)
        (items.getOrNull(index) as? Feed)?.let {
            val updatedFeedInfo = it.feedInfo?.withLikeState(liked, count)
            // A new Feed instance replaces the old one, and the same instance is the payload read
            // by the partial bind.
            val updatedFeed = it.copy(feedInfo = updatedFeedInfo, userInfo = it.userInfo, sensorFrom = it.sensorFrom)
            items[index] = updatedFeed
            notifyItemChanged(index, updatedFeed)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFollowState(feedId: Long, followed: Boolean) {
        val index = indexOfFeed(feedId)
        (items.getOrNull(index) as? Feed)?.let {
            val updatedFeedInfo = it.feedInfo?.withHighlight(followed)
            val updatedFeed = it.copy(feedInfo = updatedFeedInfo)
            items[index] = updatedFeed
            notifyItemChanged(index, updatedFeed)
        }
    }

    /**
     * Splits one feed row into profile, summary, ranking and photo sub-holders over parts of the
     * binding, all sharing the same listener.
     */
    class FeedViewHolder(private val binding: FeedThemeMediaItemBinding, listener: FeedListener?) :
        BaseViewHolder2(binding.root) {

        companion object Factory {
            fun create(parent: ViewGroup, listener: FeedListener?): FeedViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = FeedThemeMediaItemBinding.inflate(inflater, parent, false)
                return FeedViewHolder(binding, listener)
            }
        }

        /**
         * Click lambdas read this lazily, so clicks after `updateFeed` see the latest copy.
         */
        private var currentFeed: Feed? = null
        private val profileHolder: ProfileHolder? = ProfileHolder.create(binding.profileLayout, listener)
        private val summaryHolder = SummaryHolder(binding.summaryItem, listener)
        private val rankingHolder = FeedRankingViewHolder(binding.themeRankingLayout, listener)
        private val photosHolder: PhotoGridViewHolder? = PhotoGridViewHolder(binding.themePhotosLayout, listener)

        init {
            FeedActions.setClickListeners(binding.likeCommentLayout, listener) { currentFeed }
            itemView.setOnClickListener {
                // Throws if the adapter's `feedListener` was null when this holder was created.
                listener!!.onItemClick(layoutPosition, currentFeed)
            }
        }

        override fun recycle() {
            profileHolder?.recycle()
            photosHolder?.recycle()
        }

        /**
         * The background is set before the null check, so a reused holder is reset even when the
         * feed is null.
         */
        fun bindFeed(feed: Feed?, showTip: Boolean, lastUpdate: Long) {
            if (showTip) {
                itemView.setBackgroundResource(R.color.day_f8_night_1d)
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT)
            }
            if (null == feed) return
            currentFeed = feed
            profileHolder!!.bind(feed)
            summaryHolder.bind(feed)
            rankingHolder.bind(feed)
            photosHolder!!.bind(feed)
            FeedActions.bindLikeAndComment(binding.likeCommentLayout, feed)
            FeedTimeHelper.bindTimeOrTips(binding.likeCommentLayout, feed, lastUpdate, false)
        }

        /**
         * Partial refresh for payload binds: the background and time text keep their earlier
         * state, while the summary is rebound in full.
         */
        fun updateFeed(feed: Feed?) {
            currentFeed = feed
            FeedActions.refreshLikeState(binding.likeCommentLayout, feed)
            FeedTimeHelper.bindPrivateIcon(binding.likeCommentLayout, feed)
            profileHolder!!.setFeed(feed)
            summaryHolder.bind(feed)
            rankingHolder.setFeed(feed)
            photosHolder!!.setFeed(feed)
        }

    }

    class ThemeGradeViewHolder(private val binding: FeedThemeTagListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object Factory {
            fun create(parent: ViewGroup): ThemeGradeViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding0 = FeedThemeTagListItemBinding.inflate(inflater, parent, false)
                return ThemeGradeViewHolder(binding0)
            }
        }

        fun bindShow(show: Show?) {
            // A "music" show type selects the music label; every other type, including null,
            // selects the media label, and a null show throws.
            val res = when (show!!.type) {
                "music" -> R.string.feed_theme_tag_music_grade
                else -> R.string.feed_theme_tag_media_grade
            }
            binding.tagText.setText(res)
        }
    }

    /**
     * One listener type that covers every callback the feed row and its sub-holders need.
     */
    interface FeedListener : FeedActionListener, FeedCallbacks, SummaryHolder.SummaryListener,
        FeedRankingViewHolder.OnFeedClickListener, FeedHolderListener, OnItemClickListener<Any?>

    /**
     * The inflated view must not be null.
     */
    class EmptyViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        companion object Factory {
            fun create(group: ViewGroup): EmptyViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.feed_theme_media_empty_item, group)
                return EmptyViewHolder(view)
            }
        }
    }

}
