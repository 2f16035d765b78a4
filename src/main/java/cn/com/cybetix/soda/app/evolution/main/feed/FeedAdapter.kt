/*
 * Drives a RecyclerView feed that mixes Feed items with MusicPlayerInfoWrapper items. Every public
 * mutator edits the private feedList and then submits a copy of it to ListAdapter, which diffs it
 * against the previous snapshot. View types, binding and payload updates all read currentList, the
 * last applied snapshot, so they can briefly lag behind feedList. The diff callback hands the
 * whole new item over as the change payload, which lets a changed row be updated in place through
 * update or updateWrapper instead of being fully bound again.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewHolder
import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import com.bumptech.glide.RequestManager
import app.feed.extensions.withFeedInfo
import app.feed.extensions.withHighlight
import app.feed.extensions.withLikeState
import app.feed.extensions.withMeetUpInfo
import app.feed.util.isSameFeedInfo
import app.feed.util.isSameFeedListItem
import app.feed.holder2.FeedTextViewHolder
import app.feed.viewholder.ErrorDataHolder
import app.feed.viewholder.FeedItemHolder
import app.feed.viewholder.FeedItemHolder2
import app.feed.viewholder.FeedItemListener
import app.feed.viewholder.FeedItemViewHolder
import app.feed.viewholder.VideoFeedItemViewHolder
import app.feed.viewholder.FeedItemViewHolder3
import app.feed.viewholder.FeedMediaViewHolder
import app.feed.viewholder.FeedPhotoViewHolder
import app.feed.viewholder.GlideFeedViewHolder

class FeedAdapter(
    private val requestManager: RequestManager,
    private val listener: FeedItemListener,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * The working copy of the feed that every mutator edits. It can hold changes that have not
     * reached currentList yet.
     */
    private val feedList: ArrayList<Any> = ArrayList()

    private fun refreshList() {
        // ListAdapter ignores a resubmitted list that is the same instance, and later in-place
        // edits would alter the list the differ holds, so a fresh copy is sent each time.
        submitList(ArrayList(feedList))
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside currentList gives null and falls through to type 0, which
        // onCreateViewHolder maps to ErrorDataHolder.
        val current = currentList.getOrNull(position)
        return if (current is Feed) {
            when (current.feedInfo?.show?.type) {
                "photo" -> {
                    // The photo count picks the layout: 3 photos gives type 3 (FeedItemHolder2), 7
                    // photos gives 4, and an empty or null list gives 0.
                    when (current.feedInfo?.show?.photos?.size) {
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        in 4..Int.MAX_VALUE -> 4
                        else -> 0
                    }
                }
                "music" -> {
                    6
                }
                "tv", "movie" -> {
                    5
                }
                "video" -> {
                    10
                }
                "text" -> {
                    12
                }
                "book", "game" -> {
                    7
                }
                else -> 0
            }
        } else if (current is MusicPlayerInfoWrapper) {
            // Every wrapper gets type 6 whatever its content, so it shares a holder with Feeds of
            // type "music".
            6
        } else {
            0
        }
    }

    /**
     * Appends without checking ids, so an item added twice shows up twice.
     */
    fun addFeeds(list: List<Any>) {
        this.feedList.addAll(list)
        refreshList()
    }

    /**
     * Searches feedList, so pending edits are included. Only plain Feed entries match; wrappers
     * are skipped even when their inner feed has this id.
     */
    fun findFeed(feedId: Long): Feed? {
        for (data in feedList) {
            if (data is Feed && feedId == data.feedInfo?.id) {
                return data
            }
        }
        return null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = currentList.getOrNull(position)
        if (data != null) {
            val now = System.currentTimeMillis()
            // Holders that match neither branch, such as ErrorDataHolder, are left unbound. A Feed
            // reaching the wrapper holder is passed as null by the safe cast.
            when (holder) {
                is FeedItemViewHolder3 -> holder.bindWrapper(data as? MusicPlayerInfoWrapper, now, false)
                is BaseViewHolder -> holder.bind(data as? Feed, now, false)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Payloads arrive only when the differ found the same item with changed contents. Several
        // can pile up before a bind; only the last, newest one is applied.
        if (payloads.isNullOrEmpty()) {
            this.onBindViewHolder(holder, position)
        } else {
            // If a holder's update throws, the error is printed and the row keeps what it showed
            // before.
            try {
                val payload = payloads.lastOrNull()
                when (payload) {
                    is Feed -> {
                        if (holder is BaseViewHolder) {
                            holder.update(payload)
                        }
                    }
                    is MusicPlayerInfoWrapper -> {
                        if (holder is FeedItemViewHolder3) {
                            holder.updateWrapper(payload)
                        }
                    }
                    else -> {
                        // noop
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The numbers here must match those from getItemViewType. Any unmatched number gets
     * ErrorDataHolder, and only types 5, 6 and 7 receive the Glide RequestManager.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when (viewType) {
            1 -> FeedPhotoViewHolder.create(parent, listener)
            2 -> FeedItemHolder.create(parent, listener)
            3 -> FeedItemHolder2.create(parent, listener)
            4 -> FeedItemViewHolder.create(parent, listener)
            5 -> FeedMediaViewHolder.create(parent, requestManager, listener)
            6 -> FeedItemViewHolder3.create(parent, requestManager, listener)
            7 -> GlideFeedViewHolder.create(parent, requestManager, listener)
            10 -> VideoFeedItemViewHolder.create(parent, listener)
            12 -> FeedTextViewHolder.create(parent, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
        return holder
    }

    fun removeFeed(feedId: Long) {
        // Matches a plain Feed or a wrapper by the same feed id. Only the first match is removed.
        val index = feedList.indexOfFirst {
            when (it) {
                is Feed -> {
                    it.feedInfo?.id == feedId
                }
                is MusicPlayerInfoWrapper -> {
                    it.feed?.feedInfo?.id == feedId
                }
                else -> false
            }
        }

        // An unknown id leaves the list alone and does not resubmit it.
        if (index < 0) {
            return
        }

        feedList.removeAt(index)
        refreshList()
    }

    fun updateFeedState(feedId: Long, likeState: Boolean, activityStatus: Int) {
        val index = feedList.indexOfFirst {
            (it is Feed && it.feedInfo?.id == feedId)
                || (it is MusicPlayerInfoWrapper && it.feed?.feedInfo?.id == feedId)
        }

        if (index < 0) {
            return
        }

        when (val feed = feedList[index]) {
            is Feed -> {
                feedList[index] = feed.withLikeState(likeState, activityStatus)
            }
            is MusicPlayerInfoWrapper -> {
                // A wrapper without a feed is left as it is, and the list is not resubmitted.
                val f = feed.feed ?: return
                val new = f.withLikeState(likeState, activityStatus)
                // The wrapper is replaced by a copy built from the updated feed, so the differ
                // sees new contents at the same item id.
                feedList[index] = feed.copy(new)
            }
        }
        refreshList()
    }

    fun updateMeetUp(meetUpId: Long, newMeetInfo: MeetUpInfo) {
        // Only plain Feed entries are searched, and the meet-up id is compared against
        // feedInfo.id.
        val index = feedList.indexOfFirst {
            it is Feed && it.feedInfo?.id == meetUpId
        }

        if (index < 0) {
            return
        }

        val meetUp = feedList[index] as? Feed ?: return
        // If withMeetUpInfo gives null, the entry stays as it is and nothing is resubmitted.
        val newMeetUp = meetUp.withMeetUpInfo(newMeetInfo) ?: return
        feedList[index] = newMeetUp
        refreshList()
    }

    fun updateFeed(newFeed: Feed) {
        val index = feedList.indexOfFirst {
            // If newFeed has no feedInfo, null == null lets it replace the first Feed that also
            // lacks feedInfo. Wrappers are never replaced here.
            it is Feed && it.feedInfo?.id == newFeed.feedInfo?.id
        }

        if (index < 0) {
            return
        }

        feedList[index] = newFeed
        refreshList()
    }

    // 播放状态变化
    fun updateMediaState(mediaEntityId: String, action: Int, progress: Int) {
        // An empty id returns early. Otherwise every wrapper is rewritten, as traced below.
        if (mediaEntityId.isEmpty()) {
            return
        }

        for (i in feedList.indices) {
            val content = feedList[i] as? MusicPlayerInfoWrapper ?: continue
            // The show id is turned into a string for the comparison. For example, with
            // mediaEntityId "42", the wrapper whose show id is 42 gets the given action and
            // progress. Every other wrapper, including those with a null id, is reset to (0, 0),
            // so only one item shows as playing.
            val myEntityId = content.feed?.feedInfo?.show?.id?.toString()
            val update = if (myEntityId == mediaEntityId) {
                content.withActionAndProgress(action, progress)
            } else {
                content.withActionAndProgress(0, 0)
            }
            feedList[i] = update
        }
        // The list is resubmitted even when no wrapper matched; the reset wrappers then show up in
        // the diff.
        refreshList()
    }

    fun updateLikeState(feedId: Long, likeState: Boolean) {
        val index = feedList.indexOfFirst {
            (it is Feed && it.feedInfo?.id == feedId)
                || (it is MusicPlayerInfoWrapper && it.feed?.feedInfo?.id == feedId)
        }

        if (index < 0) {
            return
        }

        when (val feed = feedList[index]) {
            is Feed -> {
                // A Feed without feedInfo is left unchanged, but the list is still resubmitted.
                feed.feedInfo?.let { feedList[index] = feed.withFeedInfo(it.withHighlight(likeState)) }
            }
            is MusicPlayerInfoWrapper -> {
                val f = feed.feed ?: return
                f.feedInfo?.let { feedList[index] = feed.copy(f.withFeedInfo(it.withHighlight(likeState))) }
            }
        }
        refreshList()
    }

    companion object {
        /**
         * Stateless, so one instance in the companion serves every adapter.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(
                oldItem: Any,
                newItem: Any,
            ): Boolean {
                // Items of different kinds are never the same, so swapping a Feed for a wrapper
                // becomes a removal plus an insertion. Two Feeds that both lack feedInfo compare
                // as the same item because their null ids are equal.
                return if (oldItem is Feed && newItem is Feed) {
                    oldItem.feedInfo?.id == newItem.feedInfo?.id
                } else if (oldItem is MusicPlayerInfoWrapper && newItem is MusicPlayerInfoWrapper) {
                    oldItem.feed?.feedInfo?.id == newItem.feed?.feedInfo?.id
                } else {
                    false
                }
            }

            override fun areContentsTheSame(
                oldItem: Any,
                newItem: Any,
            ): Boolean {
                return if (oldItem is Feed && newItem is Feed) {
                    // A feed without feedInfo is treated as changed, so its row is bound again.
                    val oldInfo = oldItem.feedInfo
                    val newInfo = newItem.feedInfo
                    oldInfo != null && newInfo != null && oldInfo.isSameFeedInfo(newInfo)
                } else if (oldItem is MusicPlayerInfoWrapper && newItem is MusicPlayerInfoWrapper) {
                    oldItem.isSameFeedListItem(newItem)
                } else {
                    // DiffUtil calls this only after areItemsTheSame returns true, which happens
                    // only for two Feeds or two wrappers, so this branch is not reached from the
                    // differ.
                    true
                }
            }

            override fun getChangePayload(
                oldItem: Any,
                newItem: Any,
            ): Any {
                // The full new item becomes the payload, which is why the payload bind checks for
                // a Feed or a wrapper and passes it straight to the holder.
                return newItem
            }
        }
    }
}
