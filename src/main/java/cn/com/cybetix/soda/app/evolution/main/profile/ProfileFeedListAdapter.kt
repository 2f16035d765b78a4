/*
 * Backs a profile feed list that mixes feed posts, music posts wrapped with playback state,
 * follow-guide cards, a publish-guide card and a loading footer. Callers change a private working
 * list through setFeeds and the update methods, and each change hands a copy of it to an
 * AsyncListDiffer. The differ's current list then drives the item count, the view types and
 * binding. The diff callback matches items by feed or user id and returns the whole new item as
 * the change payload, so a partial bind gives the holder the latest item. View types are plain
 * ints set in getItemViewType and turned into holders in onCreateViewHolder, so the two tables
 * have to stay in step.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.feed.extensions.withFeedInfo
import app.feed.extensions.withHighlight
import app.feed.extensions.withLikeState
import app.feed.holder2.FeedTextViewHolder
import app.feed.holder5.FollowViewHolder
import app.feed.holder5.GuideListener
import app.feed.holder5.GuidePublishListener
import app.feed.holder5.ProfileBottomViewHolder
import app.feed.holder5.ProfileGuideViewHolder
import app.feed.holder5.PublishGuideViewHolder
import app.feed.holder6.FeedMeetUpHolder
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedItemHolder
import app.feed.viewholder.FeedItemHolder2
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.FeedItemViewHolder
import app.feed.viewholder.FeedMusicViewHolder
import app.feed.viewholder.FeedPhotoViewHolder
import app.feed.viewholder.FeedViewHolder
import app.feed.viewholder.FeedViewHolder2
import app.feed.viewholder.VideoFeedItemViewHolder
import app.relation.FollowCount
import app.relation.GuideFollowBean
import app.relation.LoadingItem
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.Utils
import base.BaseViewHolder

class ProfileFeedListAdapter(
    private val listener: FeedItemListener,
    private val guideListener: GuideListener,
    private val guidePublishListener: GuidePublishListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set on each setFeeds call and passed to every full bind, so holders see when the data was
     * last loaded.
     */
    private var lastUpdateTime = 0L
    /**
     * Taken from the first Feed of the latest setFeeds batch, and read only by
     * isWelcomeCardVisible. An appended page with no Feed sets it back to null.
     */
    private var userInfo: UserInfo? = null

    companion object {
    }

    private class FeedDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is Feed && newItem is Feed -> oldItem.feedInfo?.id == newItem.feedInfo?.id
                oldItem is MusicPlayerInfoWrapper && newItem is MusicPlayerInfoWrapper -> oldItem.currentFeed?.feedInfo?.id == newItem.currentFeed?.feedInfo?.id
                oldItem is GuideFollowBean && newItem is GuideFollowBean -> oldItem.userInfo.id == newItem.userInfo.id
                // Any two LoadingItems count as the same item, so the footer stays in place rather
                // than being removed and inserted again.
                oldItem is LoadingItem && newItem is LoadingItem -> true
                else -> false
            }
        }

        /**
         * Only the fields listed here are compared. A change to any other field of an item gives
         * no rebind.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is Feed && newItem is Feed ->
                    oldItem.feedInfo?.like == newItem.feedInfo?.like &&
                            oldItem.feedInfo?.heartCount == newItem.feedInfo?.heartCount &&
                            oldItem.feedInfo?.scope == newItem.feedInfo?.scope &&
                            oldItem.feedInfo?.show?.activityInfo?.showStatus == newItem.feedInfo?.show?.activityInfo?.showStatus

                // Action and progress are part of the comparison, so every playback update from
                // updateMusicPlayback reaches the music holder as a payload.
                oldItem is MusicPlayerInfoWrapper && newItem is MusicPlayerInfoWrapper ->
                    oldItem.currentFeed?.feedInfo?.like == newItem.currentFeed?.feedInfo?.like &&
                            oldItem.currentFeed?.feedInfo?.heartCount == newItem.currentFeed?.feedInfo?.heartCount &&
                            oldItem.currentFeed?.feedInfo?.scope == newItem.currentFeed?.feedInfo?.scope &&
                            oldItem.action == newItem.action &&
                            oldItem.progress == newItem.progress
                oldItem is GuideFollowBean && newItem is GuideFollowBean ->
                    oldItem.relationShip == newItem.relationShip &&
                            oldItem.isUpdating == newItem.isUpdating
                oldItem is LoadingItem && newItem is LoadingItem -> true
                else -> false
            }
        }


        /**
         * The whole new item is the payload, and the payload overload of onBindViewHolder
         * dispatches on its type.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any = newItem
    }

    /**
     * Its current list is what is on screen. It changes only after a diff finishes, so for a short
     * time it can differ from items.
     */
    private val differ by lazy { AsyncListDiffer(this, FeedDiffCallback()) }
    /**
     * The working list that every mutation edits. The differ only ever gets copies of it.
     */
    private val items = ArrayList<Any>()

    /**
     * Submitting null empties the differ's list at once instead of waiting for a diff.
     */
    fun clearItems() {
        items.clear()
        differ.submitList(null)
        notifyDataSetChanged()
    }

    /**
     * When append is false the list is replaced; when it is true the batch goes on the end. For
     * example, a page of 10 feeds with 2 of type "music" adds 8 Feeds and 2 wrappers starting at
     * action 0 and progress 0.
     */
    fun setFeeds(data: List<Any>, append: Boolean = false) {
        lastUpdateTime = System.currentTimeMillis()
        userInfo = data.filterIsInstance<Feed>().firstOrNull()?.userInfo
        val data = data.map {
            if (it is Feed && it.feedInfo?.show?.type == "music") {
                MusicPlayerInfoWrapper(it, 0, 0)
            } else it
        }
        if (!append) items.clear()
        items.addAll(data)
        submitItems()
    }

    /**
     * Searches only bare Feeds, so a music feed held inside a MusicPlayerInfoWrapper is not found.
     */
    fun findFeedById(feedId: Long): Feed? {
        return items.filterIsInstance<Feed>().firstOrNull { it.feedInfo?.id == feedId }
    }

    /**
     * Puts a new object at the matched slot with feedInfo passed through withHighlight, so the
     * diff sees a changed item. If feedInfo is null the item stays as it is, but the list is still
     * submitted.
     */
    fun updateFeedLike(feedId: Long, isLike: Boolean) {
        val index = items.indexOfFirst {
            when (it) {
                is Feed -> it.feedInfo?.id == feedId
                is MusicPlayerInfoWrapper -> it.currentFeed?.feedInfo?.id == feedId
                else -> false
            }
        }
        if (index >= 0) {
            val item = items[index]
            when (item) {
                is Feed -> {
                    item.feedInfo?.let { feedInfo ->
                        items[index] = item.withFeedInfo(feedInfo.withHighlight(isLike))
                    }
                }

                is MusicPlayerInfoWrapper -> {
                    item.currentFeed?.let { feed ->
                        feed.feedInfo?.let { feedInfo ->
                            items[index] = item.copy(
                                currentFeed = feed.withFeedInfo(feedInfo.withHighlight(isLike))
                            )
                        }
                    }
                }

                else -> {}
            }
            submitItems()
        }
    }

    /**
     * Keeps at most one set of wrappers active. Wrappers whose show id, as a string, equals
     * musicId get the given action and progress; all others go back to 0 and 0. For example, with
     * musicId "42", wrappers with show ids 42 and 7 become (action, progress) and (0, 0). An empty
     * musicId changes nothing.
     */
    fun updateMusicPlayback(musicId: String, action: Int, progress: Int) {
        if (musicId.isEmpty()) return

        for (i in items.indices) {
            val item = items[i]
            if (item !is MusicPlayerInfoWrapper) continue

            val mp3Id = item.currentFeed?.feedInfo?.show?.id?.toString()
            if (mp3Id == musicId) {
                items[i] = item.withActionAndProgress(action, progress)
                continue
            }

            // 其他音乐项重置为初始状态
            items[i] = item.withActionAndProgress(0, 0)
        }
        submitItems()
    }

    /**
     * Every GuideFollowBean is replaced by the same data object, whatever its user id. The list is
     * submitted even when there is no such item.
     */
    fun updateBanner(data: GuideFollowBean) {
        for (i in items.indices) {
            val item = items[i]
            if (item !is GuideFollowBean) continue
            items[i] = data
        }
        submitItems()
    }

    /**
     * Removes the first feed or wrapped music feed with this id. For example, removing one feed
     * from 8 items on a new user's own profile leaves 7, so a FollowCount(0) welcome card is added
     * at the top and the list holds 8 again.
     */
    fun removeFeedById(feedId: Long) {
        val index = items.indexOfFirst {
            when (it) {
                is Feed -> it.feedInfo?.id == feedId
                is MusicPlayerInfoWrapper -> it.currentFeed?.feedInfo?.id == feedId
                else -> false
            }
        }

        if (index >= 0) {
            items.removeAt(index)
        }
        if (isWelcomeCardVisible(items)) {
            items.add(0, FollowCount(0))
        }

        // A welcome card left on its own empties the list.
        if (items.size == 1 && items[0] is FollowCount) {
            items.clear()
        }
        // With no match nothing is submitted, so any card change made above stays in items and
        // reaches the screen only on the next submit.
        if (index < 0) return

        submitItems()
    }

    private fun submitItems() {
        // A fresh copy is needed because AsyncListDiffer ignores a list it already holds, and
        // because later edits to items would otherwise change the list being diffed.
        differ.submitList(ArrayList(items))
    }

    /**
     * True only on the viewer's own profile, with exactly 7 items, no FollowCount already at index
     * 0, and a registration time within seven days.
     */
    private fun isWelcomeCardVisible(list: List<Any>): Boolean {
        // 1. 如果 userInfo 为空，直接不显示
        val currentUserInfo = userInfo ?: return false
        // 2. 检查：当前看的是否是自己
        if (currentUserInfo.id != AccountPrefs.getUserId(Utils.getApp())) return false
        // 3. 检查：列表是否恰好为 7 项
        if (list.size != 7) return false

        // 4. 核心逻辑：检查首项是否是 FollowCount
        if (list.getOrNull(0) is FollowCount) return false
        // 5. 检查：是否是新用户（注册不满 7 天）
        val registerTime = currentUserInfo.registerTime ?: return false
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds.
        val sevenDaysInMillis = 7 * 24 * 60 * 60 * 1000L

        // The bound is inclusive, so an account exactly seven days old still qualifies.
        return System.currentTimeMillis() - registerTime.time <= sevenDaysInMillis
    }

    /**
     * Counted from the differ's list, not from items, so it matches what the last finished diff
     * put on screen.
     */
    override fun getItemCount(): Int = differ.currentList.size
    fun getItemAt(position: Int): Any? = differ.currentList.getOrNull(position)
    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        return when (item) {
            is Feed -> {
                when (item.feedInfo?.show?.type) {
                    "text" -> 12
                    "music" -> 6
                    "tv", "movie" -> 5
                    "book", "game" -> 7
                    "photo" -> {
                        // Photo posts with 1, 2 or 3 photos each get their own type, and 4 or more
                        // share type 4. For example, 5 photos gives type 4, while none or a null
                        // list falls to 0, the error holder.
                        when (item.feedInfo?.show?.photos?.size ?: 0) {
                            1 -> 1
                            2 -> 2
                            3 -> 3
                            in 4..Int.MAX_VALUE -> 4
                            else -> 0
                        }
                    }

                    "video" -> 10
                    "activity" -> 14
                    else -> 0
                }
            }

            is MusicPlayerInfoWrapper -> 6
            is GuideFollowBean -> if (position in 5 until 9) {
                8
            } else 9

            is FollowCount -> 11
            is LoadingItem -> 13
            else -> 0
        }
    }

    /**
     * Reads the working list, so it can include edits the differ has not applied yet.
     */
    fun getFeedItems(): List<Any> {
        return items.filter { it is Feed || it is MusicPlayerInfoWrapper }
    }

    /**
     * Spans the full row when this item or the one before it is a guide card or the welcome card.
     * For example, a guide card at position 6 makes positions 6 and 7 full span. At position 0 the
     * lookup for position -1 finds no item and gives type 0.
     */
    fun isFullSpanItem(position: Int): Boolean {
        val type = getItemViewType(position)
        val pre = getItemViewType(position - 1)
        return type == 8 || pre == 8 || type == 9 || pre == 9 || type == 11 || pre == 11
    }

    /**
     * Each case here has to match a type returned by getItemViewType, and unknown types get the
     * error holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ErrorDataHolder.createListItem(parent)
            1 -> FeedPhotoViewHolder.create(parent, listener)
            2 -> FeedItemHolder.create(parent, listener)
            3 -> FeedItemHolder2.create(parent, listener)
            4 -> FeedItemViewHolder.create(parent, listener)
            5 -> FeedViewHolder2.create(parent, listener)
            6 -> FeedMusicViewHolder.create(parent, listener)
            7 -> FeedViewHolder.create(parent, listener)
            8 -> FollowViewHolder(parent, guideListener)
            9 -> ProfileGuideViewHolder(parent, guideListener)
            10 -> VideoFeedItemViewHolder.create(parent, listener)
            11 -> PublishGuideViewHolder.create(parent, guidePublishListener, 0)
            12 -> FeedTextViewHolder.create(parent, listener)
            13 -> ProfileBottomViewHolder.create(parent)
            14 -> FeedMeetUpHolder(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    /**
     *  onBindViewHolder中ItemView调用bind
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The first matching branch wins, and FeedMusicViewHolder is tested before BaseViewHolder.
        // Holders that match no branch are not bound.
        val data = getItemAt(position) ?: return
        when (holder) {
            is FeedMusicViewHolder -> {
                holder.bind(data as? MusicPlayerInfoWrapper, lastUpdateTime, false)
            }

            is BaseViewHolder -> {
                // A non-Feed item reaches the holder as null through the safe cast.
                holder.bind(data as? Feed, lastUpdateTime, false)
            }

            is FollowViewHolder -> {
                holder.bindUser(data as? GuideFollowBean)
            }

            is ProfileGuideViewHolder -> {
                holder.bindUser(data as? GuideFollowBean)
            }

            is PublishGuideViewHolder -> {
                holder.setItem(data as? FollowCount)
            }

            is FeedMeetUpHolder -> {
                holder.bind(data as Feed, lastUpdateTime, false)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means the diff saw a new item or a full refresh was requested, so the holder
        // is bound in full.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            try {
                // Only the last payload is used. Since each payload is a whole new item, the
                // last one holds the latest state.
                val item = payloads.last()
                when (item) {
                    /**
                     *  updateFeed
                     */
                    is Feed -> {
                        // Holders that are not BaseViewHolders ignore a Feed payload.
                        when (holder) {
                            is BaseViewHolder -> holder.update(item)
                        }
                    }

                    /**
                     *  updateMusic
                     */
                    is MusicPlayerInfoWrapper -> {
                        when (holder) {
                            is FeedMusicViewHolder -> holder.updateItem(item)
                        }
                    }

                    is GuideFollowBean -> {
                        when (holder) {
                            is FollowViewHolder -> holder.updateFollowButton(item)
                            is ProfileGuideViewHolder -> holder.updateFollowButton(item)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from a partial update is printed and swallowed, so the holder keeps
                // whatever state it had.
                e.printStackTrace()
            }
        }
    }

    /**
     * Like state and heart count are both compared in areContentsTheSame, so this change reaches
     * the holder as a payload bind.
     */
    fun updateFeedInteraction(feedId: Long, isLiked: Boolean, newHeartCount: Int) {
        val index = items.indexOfFirst {
            when (it) {
                is Feed -> it.feedInfo?.id == feedId
                is MusicPlayerInfoWrapper -> it.currentFeed?.feedInfo?.id == feedId
                else -> false
            }
        }

        if (index >= 0) {
            val item = items[index]
            items[index] = when (item) {
                is Feed -> item.withLikeState(isLiked, newHeartCount)
                is MusicPlayerInfoWrapper -> item.currentFeed?.let {
                    item.copy(currentFeed = it.withLikeState(isLiked, newHeartCount))
                } ?: item

                else -> item
            }
            submitItems()
        }
    }

    /**
     * Only bare Feeds are searched. The new showStatus sits in a copied show and activityInfo,
     * which the diff compares. When show or activityInfo is null, it stays null.
     */
    fun updateMeetUpStatus(feedId: Long, status: Int) {
        val index = items.indexOfFirst {
            it is Feed && it.feedInfo?.id == feedId
        }

        if (index >= 0) {
            // The cast holds because the search above matched only Feed items.
            val item = items[index] as Feed
            val updatedFeed = item.feedInfo?.let { info ->
                val updatedShow = info.show?.copy(
                    activityInfo = info.show.activityInfo?.copy(showStatus = status)
                )
                item.copy(feedInfo = info.copy(show = updatedShow))
            } ?: item

            items[index] = updatedFeed
            submitItems()
        }
    }

    /**
     * Replaces a bare Feed with the same feed id as it stands. Wrapped music feeds are not
     * matched, and a music-type feed passed here is not wrapped.
     */
    fun replaceFeed(newFeed: Feed) {
        val index = items.indexOfFirst {
            it is Feed && it.feedInfo?.id == newFeed.feedInfo?.id
        }
        if (index >= 0) {
            items[index] = newFeed
            submitItems()
        }
    }
}
