/*
 * Turns mixed search results (feeds, media, brands, places, users, headers and dividers) into
 * typed FeedItem rows and shows them in a RecyclerView through an AsyncListDiffer. The private
 * items list is the working copy: every public mutator changes it, then commitItems copies it, may
 * append the shared load-more row, and submits the copy to the differ. getItemCount,
 * getItemViewType and full binds read differ.currentList, so what is shown lags items until the
 * background diff finishes. Like, media and player changes replace rows with copies, so the diff
 * can find the change and send a payload for a partial rebind.
 */
package app.search.repository

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.extensions.withLikeState
import app.feed.holder.OnItemPlayListener
import app.feed.holder.FriendClickListener
import app.feed.holder.UserRecommendViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.FeedMusicViewHolder
import app.feed.viewholder.FeedViewHolder
import app.feed.viewholder.FeedViewHolder2
import app.search.holder.BrandViewHolder
import app.search.holder.DividerViewHolder
import app.search.holder.FallbackViewHolder
import app.search.holder.FeedCompactHolder
import app.search.holder.FeedDelegateHolder
import app.search.holder.FeedImageHolder
import app.search.holder.FeedTextHolder
import app.group.adapter.GroupDividerViewHolder
import app.search.holder.GroupFooterViewHolder
import app.search.holder.GroupHeaderViewHolder
import app.search.holder.LoadMoreHolder
import app.search.holder.MediaViewHolder
import app.search.holder.SearchFeedDividerHolder
import app.search.holder.SearchFeedTopHolder
import app.search.holder.SearchHotWordHolder
import app.search.holder.SearchMediaDividerHolder
import app.search.holder.SearchMediaHolder
import app.search.holder.SearchMediaViewHolder
import app.search.holder.SearchMusicViewHolder
import app.search.holder.TextFeedViewHolder
import app.search.holder.VideoFeedViewHolder
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.feed.FeedIntentStore
import cn.com.cybetix.soda.app.main.search.entity.SearchBrand
import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop
import cn.com.cybetix.soda.app.main.search.entity.SearchMedia
import cn.com.cybetix.soda.app.main.search.entity.SearchPOI
import searchitem.FeedItem
import searchitem.MediaItem
import searchitem.TagItem
import y5.NoContentItem
import y5.ResultHeaderItem
import y5.SectionTitleItem
import y5.SeparatorItem

/**
 * The listeners are handed to view holders when they are created. listener goes to search result
 * holders, feedListener to feed cards, actionListener only to music result rows, and
 * friendClickListener to user recommendation rows.
 */
class FeedAdapter(
    private val listener: OnItemClickListener<Any?>,
    private val feedListener: FeedItemListener,
    private val actionListener: OnItemPlayListener<SearchMedia>,
    private val friendClickListener: FriendClickListener,
    private val onLoadMoreClickListener: LoadMoreClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lazy, so the differ is built on first use with this adapter as its update target. It posts
     * its diff results as insert, remove, move and change calls on the adapter.
     */
    private val differ by lazy {
        AsyncListDiffer<FeedItem>(this, FeedDiffCallback())
    }
    /**
     * Passed to feed holders on every full bind. Only appendItems and replaceItems set it, so like
     * and media updates do not change it.
     */
    private var lastUpdateTime = 0L
    /**
     * Never holds the load-more row; commitItems adds that row only to the copy it submits. Rows
     * must be replaced with copies, not mutated, because the differ's list shares the same
     * FeedItem instances.
     */
    private val items = ArrayList<FeedItem>()

    /**
     * Shared with LoadMoreHolder and changed in place, so changes to it are invisible to the diff.
     */
    val loadState = SearchLoadMoreData()
    /**
     * A single instance reused in every commit. Its id is null and its data is always the same
     * loadState, so the diff treats it as the same, unchanged row each time.
     */
    private val loadMoreItem = FeedItem(LOAD_MORE, null, loadState)

    /**
     * Counts the displayed list, which includes the load-more row when it was appended.
     */
    override fun getItemCount(): Int = differ.currentList.size
    override fun getItemViewType(position: Int): Int = differ.currentList[position].type

    /**
     * New rows are added after the existing ones; values that buildItem cannot map are dropped. A
     * null list still refreshes lastUpdateTime and recommits, which updates hasMore on the
     * load-more row.
     */
    fun appendItems(list: List<*>?, hasMore: Boolean = true) {
        if (list != null) {
            items.addAll(list.mapNotNull { buildItem(it) })
        }
        lastUpdateTime = System.currentTimeMillis()
        commitItems(hasMore)
    }

    /**
     * Partial bind path, reached when the diff's getChangePayload returned a value for a changed
     * row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // Only the last payload is read; earlier ones in the same batch are stale. The types
            // handled here must match what FeedDiffCallback.getChangePayload returns.
            when(val payload = payloads.last()) {
                is Feed -> {
                    (holder as? FeedDelegateHolder)?.bindFeed(payload)
                    (holder as? FeedCompactHolder)?.bindFeed(payload)
                    (holder as? FeedTextHolder)?.bindFeed(payload)
                    (holder as? FeedImageHolder)?.bindFeed(payload)
                    (holder as? VideoFeedViewHolder)?.bindFeed(payload)
                    (holder as? TextFeedViewHolder)?.bindFeed(payload)
                    (holder as? FeedViewHolder2)?.update(payload)
                    (holder as? FeedViewHolder)?.update(payload)
                    (holder as? FeedMusicViewHolder)?.update(payload)
                }
                is MusicPlayerInfoWrapper -> {
                    (holder as? FeedMusicViewHolder)?.updateItem(payload)
                }
                is FeedItem -> {
                    (holder as? SearchMusicViewHolder)?.bind(payload)
                        ?: (holder as? LoadMoreHolder)?.updateState(loadState)
                }
            }
        } else {
            // No payload means a full rebind from differ.currentList.
            onBindViewHolder(holder, position)
        }
    }


    /**
     * viewType is the FeedItem.type that buildItem assigned, and each constant picks one holder
     * class. Any type without a case gets an ErrorDataHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DIVIDER -> DividerViewHolder.create(parent)
            LOAD_MORE -> LoadMoreHolder.create(parent, onLoadMoreClickListener)
            HOT_WORD_SEARCH_TYPE -> SearchHotWordHolder.create(parent, listener)
            FEED_TOP_TYPE -> SearchFeedTopHolder.create(parent, listener)
            FEED_DELEGATE_TYPE -> FeedDelegateHolder.create(parent, feedListener)
            FEED_COMPACT_TYPE -> FeedCompactHolder.create(parent, feedListener)
            FEED_TEXT_TYPE -> FeedTextHolder.create(parent, feedListener)
            FEED_IMAGE_TYPE -> FeedImageHolder.create(parent, feedListener)
            SEARCH_MEDIA_VIEW_TYPE -> SearchMediaViewHolder.create(parent, listener)
            SEARCH_MUSIC_VIEW_TYPE -> SearchMusicViewHolder.create(parent, listener, actionListener)
            SEARCH_MEDIA_TYPE -> SearchMediaHolder.create(parent, listener)
            MEDIA_VIEW_TYPE -> MediaViewHolder.create(parent, listener)
            BRAND_TYPE -> BrandViewHolder.create(parent, listener)
            VIDEO_FEED_TYPE -> VideoFeedViewHolder.create(parent, feedListener)
            TEXT_FEED_TYPE -> TextFeedViewHolder.create(parent, feedListener)
            USER_RECOMMEND_TYPE -> UserRecommendViewHolder.create(parent, friendClickListener)
            FEED_RECOMMEND_TYPE -> FeedViewHolder2.create(parent, feedListener)
            FEED_MUSIC_TYPE -> FeedMusicViewHolder.create(parent, feedListener)
            FEED_RECOMMEND_TYPE2 -> FeedViewHolder.create(parent, feedListener)
            TAG_TYPE -> FallbackViewHolder.create(parent)
            SEARCH_FEED_DIVIDER -> SearchFeedDividerHolder.create(parent)
            SEARCH_MEDIA_DIVIDER -> SearchMediaDividerHolder.create(parent)
            SEARCH_BRAND_GROUP_TITLE -> GroupHeaderViewHolder.create(parent)
            SEARCH_POI_GROUP_TITLE -> GroupFooterViewHolder.create(parent)
            GROUP_DIVIDER -> GroupDividerViewHolder.create(parent)
            else -> ErrorDataHolder.createListItem(parent)

        }
    }

    /**
     * Branches on the holder class, not on the view type. Holders not listed here, such as
     * DividerViewHolder or ErrorDataHolder, get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeedDelegateHolder -> {holder.bind(differ.currentList[position], lastUpdateTime)}
            is FeedCompactHolder -> {holder.bind(differ.currentList[position], lastUpdateTime)}
            is FeedTextHolder -> holder.bind(differ.currentList[position], lastUpdateTime)
            is FeedImageHolder -> holder.bind(differ.currentList[position], lastUpdateTime)
            is FeedViewHolder2 -> {
                // getOrNull and a safe cast pass null to the holder instead of throwing when the
                // row's data is not a Feed.
                holder.bind(differ.currentList.getOrNull(position)?.data as? Feed, lastUpdateTime, false)
            }
            is FeedViewHolder -> {
                holder.bind(differ.currentList.getOrNull(position)?.data as? Feed, lastUpdateTime, false)
            }
            is FeedMusicViewHolder -> {
                // A music feed row normally holds a MusicPlayerInfoWrapper, as built by buildItem,
                // but a plain Feed is also accepted.
                when (val item = differ.currentList.getOrNull(position)?.data) {
                    is Feed -> { holder.bind(item, lastUpdateTime, false) }
                    is MusicPlayerInfoWrapper -> holder.bind(item, lastUpdateTime, false)
                }
            }
            is VideoFeedViewHolder -> holder.bind(differ.currentList[position], lastUpdateTime)
            is TextFeedViewHolder -> holder.bind(differ.currentList[position], lastUpdateTime)
            is SearchHotWordHolder -> holder.bind(differ.currentList[position])
            is SearchFeedTopHolder -> holder.bind(differ.currentList[position])
            is SearchMediaViewHolder -> holder.bind(differ.currentList[position])
            is SearchMusicViewHolder -> holder.bind(differ.currentList[position])
            is SearchMediaHolder -> holder.bind(differ.currentList[position])
            is MediaViewHolder -> holder.bind(differ.currentList[position])
            is BrandViewHolder -> holder.bind(differ.currentList[position])
            is GroupHeaderViewHolder -> holder.bind(differ.currentList[position])
            is GroupFooterViewHolder -> holder.bind(differ.currentList[position])
            is FallbackViewHolder -> holder.bind(differ.currentList[position])
            is UserRecommendViewHolder -> {
                // Data that is not a UserInfo reaches the holder as null.
                holder.bindUser(differ.currentList.getOrNull(position)?.data as? UserInfo)
            }
            is LoadMoreHolder -> {
                // Reads the shared loadState, so this shows the latest hasMore and loading status
                // even though the row's data never changes.
                holder.updateState(loadState)
            }
        }
    }

    /**
     * A fresh list is needed each time because AsyncListDiffer ignores a submit of the same list
     * instance it already holds.
     */
    private fun commitItems(hasMore: Boolean) {
        val list = ArrayList<FeedItem>()
        list.addAll(items)
        // Only when isDetailType() is true does the load-more row exist. Removing it and adding it
        // again keeps it last, after rows appended since the previous commit.
        if (loadState.isDetailType()) {
            loadState.hasMore = hasMore
            loadState.loadingStatus = LoadStatus.NORMAL
            list.remove(loadMoreItem)
            list.add(loadMoreItem)
        }
        // The diff runs in the background; getItemCount and binds see the new list only when it is
        // applied.
        differ.submitList(list)
    }

    /**
     * Rows match by type plus id and are equal when their data is equal. Changed rows get a
     * payload so only their content is rebound.
     */
    private class FeedDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            // Including type keeps rows with the same id but a different card type apart. Feeds
            // without an id all share the empty key, so they match by type alone.
            return oldItem.type == newItem.type && oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            // Depends on the data classes' equals. Replacing a row with a copy whose data differs
            // is what marks it changed.
            return oldItem.data == newItem.data
        }

        /**
         * The payload types here decide which branch of the payload bind runs.
         */
        override fun getChangePayload(oldItem: FeedItem, newItem: FeedItem): Any? {
            return when (newItem.data) {
                is Feed -> newItem.data
                // media rows are rebound from the whole item
                is MediaItem -> newItem
                is MusicPlayerInfoWrapper -> newItem.data
                else -> null
            }
        }
    }

    /**
     * View type ids used by both buildItem and onCreateViewHolder; each value must stay unique.
     */
    companion object {
        private const val HOT_WORD_SEARCH_TYPE = 1
        private const val FEED_TOP_TYPE = 2
        private const val FEED_DELEGATE_TYPE = 3
        private const val FEED_COMPACT_TYPE = 4
        private const val FEED_TEXT_TYPE = 5
        private const val FEED_IMAGE_TYPE = 6
        private const val SEARCH_MEDIA_VIEW_TYPE = 7
        private const val SEARCH_MUSIC_VIEW_TYPE = 8
        private const val SEARCH_MEDIA_TYPE = 9
        private const val BRAND_TYPE = 11
        private const val MEDIA_VIEW_TYPE = 12
        private const val VIDEO_FEED_TYPE = 13
        private const val TEXT_FEED_TYPE = 14
        private const val USER_RECOMMEND_TYPE = 15
        private const val FEED_RECOMMEND_TYPE = 16
        private const val FEED_MUSIC_TYPE = 17
        private const val FEED_RECOMMEND_TYPE2 = 18
        private const val DIVIDER = 20
        private const val TAG_TYPE = 23
        private const val SEARCH_FEED_DIVIDER = 24
        private const val SEARCH_MEDIA_DIVIDER = 25
        private const val SEARCH_BRAND_GROUP_TITLE = 31
        private const val SEARCH_POI_GROUP_TITLE = 32
        private const val GROUP_DIVIDER = 33
        private const val LOAD_MORE = 41

        /**
         * Maps one raw result to a row, or returns null so the callers' mapNotNull drops it. The
         * order of the when cases matters; for example, any List becomes a hot word row.
         */
        private fun buildItem(value: Any?): FeedItem? {
            return when(value) {
                is SectionTitleItem -> FeedItem(SEARCH_BRAND_GROUP_TITLE, value.title, value)
                is NoContentItem -> FeedItem(SEARCH_POI_GROUP_TITLE, value.name, value)
                is TagItem -> FeedItem(TAG_TYPE, value.id, value)
                is ResultHeaderItem -> FeedItem(SEARCH_FEED_DIVIDER, value.hashCode().toString(), value)
                is List<*> -> FeedItem(HOT_WORD_SEARCH_TYPE, value.hashCode().toString(), value)
                is SearchFeedTop -> FeedItem(FEED_TOP_TYPE, value.hashCode().toString(), value)
                is Feed -> {
                    // The card type is read from feedInfo.show.type and may be null, which sends
                    // the feed past the text check.
                    val cardType = value.feedInfo?.show?.type
                    val key = value.feedInfo?.id?.toString() ?: ""
                    // Text cards win before any video or photo count is checked.
                    if (cardType == "text") {
                        FeedItem(TEXT_FEED_TYPE, key, value)
                    } else {
                        // Any video, whatever the card type, makes a video card. Example: type
                        // "photo" with one video and three photos gives VIDEO_FEED_TYPE.
                        val showVideoCount = value.feedInfo?.show?.videos?.size ?: 0
                        if (showVideoCount > 0) {
                            FeedItem(VIDEO_FEED_TYPE, key, value)
                        } else {
                            // A missing photo list counts as zero.
                            val showPhotoCount = value.feedInfo?.show?.photos?.size
                                ?: 0
                            // Example: type "photo", no videos and two photos gives
                            // FEED_COMPACT_TYPE. Zero photos falls to else, so the feed is
                            // dropped.
                            when (cardType) {
                                "photo" -> when {
                                    showPhotoCount == 1 -> FeedItem(
                                        FEED_DELEGATE_TYPE,
                                        key,
                                        value
                                    )
                                    showPhotoCount == 2 -> FeedItem(
                                        FEED_COMPACT_TYPE,
                                        key,
                                        value
                                    )
                                    showPhotoCount == 3 -> FeedItem(
                                        FEED_TEXT_TYPE,
                                        key,
                                        value
                                    )
                                    // Four or more photos share one layout.
                                    4<=showPhotoCount -> FeedItem(
                                        FEED_IMAGE_TYPE,
                                        key,
                                        value
                                    )
                                    else -> null
                                }
                                "movie", "tv" -> {
                                    // Movie and TV feeds share one card, as do game and book feeds
                                    // below. Music feeds are wrapped in a MusicPlayerInfoWrapper
                                    // so later like and player updates can replace them.
                                    FeedItem(FEED_RECOMMEND_TYPE, key, value)
                                }
                                "game", "book" -> FeedItem(
                                    FEED_RECOMMEND_TYPE2,
                                    key,
                                    value
                                )
                                "music" -> FeedItem(
                                    FEED_MUSIC_TYPE,
                                    key,
                                    MusicPlayerInfoWrapper(value, 0, 0)
                                )
                                else -> null
                            }
                        }
                    }
                }
                is SeparatorItem -> FeedItem(DIVIDER, value.hashCode().toString(), value)
                is SearchMedia -> {
                    // The type match ignores case, so "Music" and "MUSIC" both make a music row.
                    // Music results are wrapped in a MediaItem, which updateMediaState can later
                    // change; other types keep the raw SearchMedia.
                    when {
                        "music".equals(value.type, true) -> FeedItem(SEARCH_MUSIC_VIEW_TYPE, value.id.toString(), MediaItem(value, 0, 0))
                        "game".equals(value.type, true) -> FeedItem(SEARCH_MEDIA_TYPE, value.id.toString(), value)
                        "book".equals(value.type, true) -> FeedItem(SEARCH_MEDIA_TYPE, value.id.toString(), value)
                        else -> FeedItem(SEARCH_MEDIA_VIEW_TYPE, value.id.toString(), value)
                    }
                }
                is SearchBrand -> FeedItem(BRAND_TYPE, value.name, value)
                is SearchPOI -> FeedItem(MEDIA_VIEW_TYPE, value.name, value)
                is UserInfo -> FeedItem(USER_RECOMMEND_TYPE, value.id.toString(), value)
                else -> null
            }

        }
    }

    /**
     * Searches the working list and returns the first matching row. Only rows whose data is a
     * plain Feed count, so music feeds inside a MusicPlayerInfoWrapper are not found.
     */
    fun findFeedById(feedId: Long): Feed? {
        return items.find {
            (it.data as? Feed)?.feedInfo?.id == feedId
        }?.data as? Feed
    }

    /**
     * A null argument leaves hasMore as it was; the loading status is always reset to NORMAL.
     */
    fun updateLoadState(hasMore: Boolean? = null) {
        hasMore?.let { loadState.hasMore = it }
        loadState.loadingStatus = LoadStatus.NORMAL
        // An empty displayed list has no load-more row to notify. The notify is needed because the
        // diff cannot see loadState changes.
        if (differ.currentList.lastOrNull() == loadMoreItem) {
            // Without a payload this causes a full bind, which calls LoadMoreHolder.updateState.
            notifyItemChanged(differ.currentList.size - 1)
        }
    }

    /**
     * Indexes the working list, not the displayed one, so it may differ from what is on screen
     * while a diff is pending. The load-more row is not in items, so its position returns null.
     */
    fun getItem(position: Int) = items.getOrNull(position)

    /**
     * Removes only the first plain Feed row with this id, then recommits with the current hasMore.
     * If nothing matched, the diff finds no change.
     */
    fun removeFeed(feedId: Long) {
        items.find { it.data is Feed && it.data.feedInfo?.id ==feedId }?.let {
            items.remove(it)
        }
        commitItems(loadState.hasMore)
    }

    /**
     * Empties the list and restores loadState, storing the keyword as its searchType. Submitting
     * null clears the differ without a diff, and notifyDataSetChanged refreshes any visible rows.
     * No load-more row is shown until the next commit.
     */
    fun resetWithKeyword(keyword: String?) {
        items.clear()
        loadState.reset()
        loadState.loadingStatus = LoadStatus.NORMAL
        loadState.searchType = keyword
        loadState.hasMore = true
        differ.submitList(null)
        notifyDataSetChanged()

    }
    /**
     * When rows already exist, clearing the differ first makes the new rows arrive as inserts
     * rather than a diff against the old results.
     */
    fun replaceItems(list: List<*>, hasMore: Boolean = true) {
        if (items.isNotEmpty()) {
            items.clear()
            differ.submitList(null)
        }
        val newItems = list.mapNotNull { buildItem(it) }
        items.addAll(newItems)
        lastUpdateTime = System.currentTimeMillis()
        commitItems(hasMore)
    }

    /**
     * Updates the first row whose Feed, or whose wrapped music feed, has this id, and stops there.
     * The row is replaced with a copy, so the diff sees changed data and sends a payload.
     */
    fun updateFeedLikeStatus(feedId: Long, isLike: Boolean, likeCount: Int) {
        for (i in items.indices) {
            val wrapper = items[i]
            val feed = wrapper.data as? Feed
            if (feed?.feedInfo != null && feed.feedInfo.id == feedId) {
                items[i] = wrapper.copy(data = feed.withLikeState(isLike, likeCount))
                break
            }
            // music feeds are held inside a MusicPlayerInfoWrapper
            val playerInfo = wrapper.data as? MusicPlayerInfoWrapper

            // Music rows keep their feed in currentFeed; the like state is applied there and the
            // wrapper is copied around it.
            val playerInfoWrapper = playerInfo?.currentFeed
            if (playerInfo != null && playerInfoWrapper?.feedInfo != null && playerInfoWrapper.feedInfo?.id == feedId) {
                items[i] = wrapper.copy(
                    data = playerInfo.copy(
                            currentFeed = playerInfoWrapper.withLikeState(isLike, likeCount)
                        )
                )
                break
            }
        }
        // Commits even when no row matched; the diff then reports no changes.
        commitItems(loadState.hasMore)
    }

    /**
     * Only options whose isLike flag is set are applied, and each updates the first row whose feed
     * id matches. Example: two such options for ids 5 and 9 update at most two rows, and rows with
     * other ids keep their instances.
     */
    fun applyLikeOptions(options: List<FeedIntentStore.Option>) {
        var isUpdated = false
        options.filter { it.isLike }.forEach { option ->
            for (i in items.indices){
                val wrapper = items[i]
                val feed = wrapper.data as? Feed
                if (feed?.feedInfo != null && feed.feedInfo.id == option.feedId) {
                    isUpdated = true
                    items[i] = wrapper.copy(data = feed.withLikeState(option.like , option.count))
                    break
                }
                // music feeds are held inside a MusicPlayerInfoWrapper
                val playerWrapper = wrapper.data as? MusicPlayerInfoWrapper ?: continue
                val playerFeed = playerWrapper.currentFeed ?: continue
                if (playerFeed.feedInfo != null && playerFeed.feedInfo.id == option.feedId) {
                    isUpdated = true
                    items[i] = wrapper.copy(data = playerWrapper.copy(
                        currentFeed = playerFeed.withLikeState(option.like , option.count)
                    ))
                    break
                }
            }
        }
        // Skips the commit when no row matched, unlike updateFeedLikeStatus.
        if (isUpdated) {
            commitItems(loadState.hasMore)
        }
    }

    /**
     * Keeps at most one media id active. The matching MediaItem or music feed row takes the new
     * action and progress, and every other such row is reset to zero. Example: mediaId "42" with
     * action 1 and progress 30 updates the "42" row, and a row for "7" at action 2 is reset to 0
     * and 0.
     */
    fun updateMediaState(mediaId: String, action: Int, progress: Int) {
        for (i in items.indices) {
            val wrapper = items[i]
            val data = wrapper.data
            if (data is MediaItem) {
                if (data.mediaId == mediaId) {
                    // A copy is made only when a value differs, so unchanged rows keep their
                    // instance and the diff leaves them alone.
                    if (data.action != action || data.progress != progress) {
                        items[i] = wrapper.copy(
                            data = data.withActionAndProgress(action,progress)
                        )
                    }
                } else {
                    if (data.action != 0 || data.progress != 0) {
                        items[i] = wrapper.copy(
                            data = data.withActionAndProgress(0,0)
                        )
                    }
                }
            } else if (data is MusicPlayerInfoWrapper) {
                val playerFeed = data.currentFeed
                // Music feed rows are matched by their show id turned into a string, so mediaId
                // must use the same text form.
                val playerMediaId = playerFeed?.feedInfo?.show?.id?.toString()
                if (playerMediaId != null && playerMediaId == mediaId) {
                    if (data.action != action || data.progress != progress) {
                        items[i] = wrapper.copy(
                            data = data.withActionAndProgress(action, progress)
                        )
                    }
                } else {
                    if (data.action != 0 || data.progress != 0) {
                        items[i] = wrapper.copy(
                            data = data.withActionAndProgress(0, 0)
                        )
                    }
                }
            }
        }
        // Always commits; rows whose values did not change are left out of the diff.
        commitItems(loadState.hasMore)
    }
}
