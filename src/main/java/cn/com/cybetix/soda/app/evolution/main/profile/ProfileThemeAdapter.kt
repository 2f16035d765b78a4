/*
 * Shows a mixed profile list of theme cards, follow and publish guide rows and a loading footer,
 * all held in an AsyncListDiffer. getItemViewType maps each item's class and fields to an integer
 * type, onCreateViewHolder turns that type into a holder, and the two onBindViewHolder overloads
 * bind either the whole item or, when a payload arrives, only the feed list or follow button.
 * Every mutator copies the current list, swaps in changed copies and submits it, so DiffCallback
 * decides what is redrawn and passes the new item itself as the payload. Each lateinit listener
 * must be assigned before a holder that uses it is created. Four view pools are shared by the
 * theme holders and emptied whenever submitThemes replaces the list.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.extensions.withHighlight
import app.feed.extensions.withLikeState
import app.feed.holder5.PublishGuideViewHolder
import app.feed.holder5.ProfileBottomViewHolder
import app.feed.holder5.ProfileGuideViewHolder
import app.feed.holder5.ProfileThemeViewHolder
import app.feed.holder5.ProfileThemeViewHolder2
import app.feed.holder5.ProfileThemeViewHolder3
import app.feed.holder5.ThemeFeedsViewHolder
import app.feed.holder5.GuideListener
import app.feed.holder5.GuidePublishListener
import app.feed.holder5.FeedActionListener
import app.feed.viewholder.ErrorDataHolder
import app.relation.FollowCount
import app.relation.GuideFollowBean
import app.relation.LoadingItem
import cn.com.cybetix.soda.app.entity.MeetUpInfo
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme

class ProfileThemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * Passed to holders of types 1, 2, 3 and 8; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: FeedActionListener

    lateinit var guideListener: GuideListener

    lateinit var guidePublishListener: GuidePublishListener

    /**
     * Owns the displayed list; currentList is a read-only snapshot, so every mutator builds a new
     * list and submits it for diffing.
     */
    private val differ by lazy {
        AsyncListDiffer(this, DiffCallback())
    }

    /**
     * One pool per theme view type (1, 2, 3 and 8), each handed to every holder of that type
     * created in onCreateViewHolder.
     */
    private val pool1 by lazy {
        RecyclerView.RecycledViewPool()
    }
    private val pool2 by lazy {
        RecyclerView.RecycledViewPool()
    }
    private val pool3 by lazy {
        RecyclerView.RecycledViewPool()
    }
    private val pool8 by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Example: a ProfileTheme with type 2 and mediaType "video" gives 2, so it gets
     * ProfileThemeViewHolder3; with "music" it gives 3. A position out of range gives -1, and an
     * unknown class gives 20; both fall to the error holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = differ.currentList.getOrNull(position)) {
            null -> {
                -1
            }
            is ProfileTheme -> {
                when (item.type) {
                    11 -> {
                        8
                    }
                    2 -> {
                        if ("music" == item.mediaType) {
                            3
                        } else {
                            2
                        }
                    }
                    else -> {
                        1
                    }
                }
            }
            is FollowCount -> {
                // Both results create a PublishGuideViewHolder; the count only picks its mode
                // argument, 0 or 1.
                if (item.count == 0) {
                    5
                } else {
                    6
                }
            }
            is LoadingItem -> {
                7
            }
            is GuideFollowBean -> {
                4
            }
            else -> {
                20
            }
        }
    }

    /**
     * Does nothing unless the item at position is a ProfileTheme. The new feed list is the old
     * feeds, with null treated as empty, followed by list: 3 old plus 2 new gives 5. The size
     * change makes areContentsTheSame false, so the holder gets the new theme as a payload and
     * calls bindFeeds.
     */
    fun appendFeeds(
        position: Int,
        list: List<FeedInfo>
    ) {
        val theme = differ.currentList.getOrNull(position)?.let {
            if (it is ProfileTheme) {
                it
            } else {
                return@let null
            }
        }?.let {
            val newList = ArrayList<FeedInfo>().apply {
                it.feedList?.let { f -> addAll(f) }
                addAll(list)
            }
            return@let it.copy(
                feedList = newList
            )
        } ?: return

        // The whole list is copied with one slot replaced, because currentList cannot be changed
        // in place.
        val newList = ArrayList<Any>().apply {
            addAll(differ.currentList)
        }.apply {
            set(position, theme)
        }

        differ.submitList(newList)
    }

    /**
     * Finds the first ProfileTheme holding a feed with this id and removes that feed. If the only
     * feed left has a non-null addFeedTag, that feed is dropped as well. A theme left with no
     * feeds is removed from the list.
     */
    fun removeFeed(id: Long, isEmpty: (empty: Boolean) -> Unit) {
        val newList = ArrayList<Any>().apply {
            addAll(differ.currentList)
        }

        var update = false
        for ((index, item) in newList.withIndex()) {
            if (item is ProfileTheme) {
                val feedList = item.feedList
                if (!feedList.isNullOrEmpty()) {
                    feedList.forEach {
                        if (it.id == id) {
                            update = true
                            val newFeedList = ArrayList<FeedInfo>(feedList.size).apply {
                                addAll(feedList)
                                remove(it)
                                // 只剩一条添加按钮, 丢弃所有
                                if (this.size == 1 && this.first().addFeedTag != null) {
                                    clear()
                                }
                            }

                            if (newFeedList.isEmpty()) {
                                // Removing the row shifts later indexes, which is why the outer
                                // loop must stop after this theme.
                                newList.removeAt(index)
                            } else {
                                newList[index] = item.copy(
                                    feedList = newFeedList
                                )
                            }
                        }
                    }
                }
            }

            // stop before the iterator advances past a structural change
            if (update) {
                break
            }
        }
        // Invoked even when no feed matched, in which case it reports whether the unchanged list
        // is empty.
        isEmpty.invoke(newList.isEmpty())

        if (update) {
            differ.submitList(newList)
        }
    }

    fun clearPools() {
        pool1.clear()
        pool2.clear()
        pool3.clear()
        pool8.clear()
    }

    /**
     * Clears all four pools before the new list is diffed.
     */
    fun submitThemes(data: List<Any>) {
        clearPools()
        differ.submitList(data)
    }

    // 更新 likeState & heartCount
    fun updateFeed(
        id: Long,
        like: Boolean?,
        likeCount: Int?,
        highlight: Boolean?
    ) {
        // Changes only the first feed with this id across all themes. Like state and count are
        // applied only when both are non-null, and highlight is applied independently. If nothing
        // matches, nothing is submitted.
        val list = ArrayList<Any>().apply {
            addAll(differ.currentList)
        }

        // 修改的记录
        var modified = false

        // forEachIndexed cannot break, so the modified flag makes every later iteration return at
        // once.
        list.forEachIndexed modifier@{ index, item ->
            if (modified) {
                return@modifier
            }

            if (item !is ProfileTheme) {
                return@modifier
            }

            item.feedList?.let { f ->
                if (f.isEmpty()) {
                    return@modifier
                }

                val newList = ArrayList<FeedInfo>(f.size).apply {
                    addAll(f)
                }

                newList.forEachIndexed inner@{ index, inner ->
                    if (modified || inner.id != id) {
                        return@inner
                    }

                    // A shadowing var lets both optional updates be chained onto one copy of the
                    // feed.
                    var inner = inner
                    if (like != null && likeCount != null) {
                        inner = inner.withLikeState(
                            like,
                            likeCount
                        )
                    }

                    if (highlight != null) {
                        inner = inner.withHighlight(highlight)
                    }

                    newList[index] = inner
                    modified = true
                    return@inner
                }

                // Here index is the outer theme index; the inner lambda's index is out of scope.
                if (modified) {
                    list[index] = item.copy(
                        feedList = newList
                    )
                }
            }
        }

        if (modified) {
            differ.submitList(list)
        }
    }

    // 更新签到状态
    fun updateShowStatus(
        id: Long,
        showStatus: Int
    ) {
        // Every ProfileTheme with feeds is copied, but only feeds whose id matches and whose
        // isMeet is true get the new showStatus. A null show or activityInfo stays null. Untouched
        // themes compare equal in areContentsTheSame, so they are not rebound.
        val list = differ.currentList.map {
            if (it !is ProfileTheme || it.feedList.isNullOrEmpty()) return@map it

            val newList = ArrayList<FeedInfo>(it.feedList!!.size)

            it.feedList.forEach inner@{ inner ->
                newList.add(
                    if (inner.id != id || !inner.isMeet) {
                        inner
                    } else {
                        inner.copy(
                            show = inner.show?.copy(
                                activityInfo = inner.show.activityInfo?.copy(
                                    showStatus = showStatus
                                )
                            )
                        )
                    }
                )
            }

            return@map it.copy(
                feedList = newList
            )
        }

        differ.submitList(list)
    }

    /**
     * Replaces every GuideFollowBean with data. Any two GuideFollowBean count as the same item, so
     * a differing relationShip or isUpdating becomes a payload bind that calls updateFollowButton.
     * The list is submitted even if no GuideFollowBean exists.
     */
    fun replacePlaceholder(data: GuideFollowBean) {
        val newList = ArrayList<Any>().apply {
            addAll(differ.currentList)
        }

        newList.forEachIndexed { index, any ->
            if (any !is GuideFollowBean) {
                return@forEachIndexed
            }

            newList[index] = data
        }

        differ.submitList(newList)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, RecyclerView's default routes to the two-argument bind for a full
        // rebind. Only the first payload is used, and it is the new item produced by
        // getChangePayload.
        val payload = payloads.getOrNull(0) ?: kotlin.run {
            super.onBindViewHolder(
                holder,
                position,
                payloads
            )
            return
        }

        // Publish, footer and error holders ignore payloads, so a payload change leaves them as
        // they are.
        when (holder) {
            is ProfileThemeViewHolder2 -> {
                if (payload is ProfileTheme) {
                    holder.bindFeeds(payload.feedList)
                }
            }
            is ProfileThemeViewHolder3 -> {
                if (payload is ProfileTheme) {
                    holder.bindFeeds(payload.feedList)
                }
            }
            is ProfileThemeViewHolder -> {
                if (payload is ProfileTheme) {
                    holder.bindFeeds(payload.feedList)
                }
            }
            is ThemeFeedsViewHolder -> {
                if (payload is ProfileTheme) {
                    holder.bindFeeds(payload.feedList)
                }
            }
            is ProfileGuideViewHolder -> {
                if (payload is GuideFollowBean) {
                    holder.updateFollowButton(payload)
                }
            }
        }
    }

    /**
     * Types 5 and 6 share PublishGuideViewHolder with mode 0 or 1. Every other unmapped type,
     * including -1 and 20, gets ErrorDataHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ProfileThemeViewHolder2(
                parent,
                pool1,
                listener
            )
            2 -> ProfileThemeViewHolder3(
                parent,
                pool2,
                listener
            )
            3 -> ProfileThemeViewHolder(
                parent,
                pool3,
                listener
            )
            4 -> ProfileGuideViewHolder(
                parent,
                guideListener
            )
            5 -> PublishGuideViewHolder.create(
                parent,
                guidePublishListener,
                0
            )
            6 -> PublishGuideViewHolder.create(
                parent,
                guidePublishListener,
                1
            )
            7 -> ProfileBottomViewHolder.create(parent)
            8 -> ThemeFeedsViewHolder(parent, pool8, listener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The footer holder and the error holder match no branch here, so binding them only writes
        // an error log.
        val data = differ.currentList[position]

        when (holder) {
            is ProfileThemeViewHolder2 -> {
                if (data is ProfileTheme) {
                    holder.bindTheme(data)
                }
            }
            is ProfileThemeViewHolder3 -> {
                if (data is ProfileTheme) {
                    holder.bindTheme(data)
                }
            }
            is ProfileThemeViewHolder -> {
                if (data is ProfileTheme) {
                    holder.bindTheme(data)
                }
            }
            is ThemeFeedsViewHolder -> {
                if (data is ProfileTheme) {
                    holder.bindTheme(data)
                }
            }
            is ProfileGuideViewHolder -> {
                if (data is GuideFollowBean) {
                    holder.bindUser(data)
                }
            }
            is PublishGuideViewHolder -> {
                if (data is FollowCount) {
                    holder.setItem(data)
                }
            }
            else -> {
                Log.e(
                    "ProfileThemeAdapter",
                    "${holder.javaClass.name} position = $position theme type = ${getItemViewType(position)}"
                )
            }
        }
    }

    /**
     * Themes are matched by id, any two GuideFollowBean match, and any two LoadingItem match.
     * Every other pair, FollowCount included, never matches, so such rows are removed and
     * reinserted rather than rebound.
     */
    private class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {
            return if (oldItem is ProfileTheme && newItem is ProfileTheme) {
                oldItem.id == newItem.id
            } else if (oldItem is GuideFollowBean && newItem is GuideFollowBean) {
                true
            } else {
                oldItem is LoadingItem && newItem is LoadingItem
            }
        }

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean {
            return if (oldItem is ProfileTheme && newItem is ProfileTheme) {
                // Only the feed lists are compared; other theme fields are ignored. Example: one
                // feed's heartCount goes from 4 to 5, so change becomes true, the contents differ
                // and a payload bind follows.
                if (oldItem.feedList?.size != newItem.feedList?.size) {
                    false
                } else {
                    var change = false
                    oldItem.feedList?.forEachIndexed { index, feed ->
                        if (change) {
                            return@forEachIndexed
                        }

                        val newFeed = newItem.feedList?.getOrNull(index)
                        // Feeds are compared position by position on id, like, heartCount,
                        // commentCount and scope, then showStatus. A missing new feed also counts
                        // as a change.
                        change =
                            if (newFeed == null || feed.id != newFeed.id || feed.like != newFeed.like || feed.heartCount != newFeed.heartCount || feed.commentCount != newFeed.commentCount || feed.scope != newFeed.scope) {
                                true
                            } else {
                                feed.show?.activityInfo?.showStatus != newFeed.show?.activityInfo?.showStatus
                            }
                    }
                    !change
                }
            } else if (oldItem is GuideFollowBean && newItem is GuideFollowBean) {
                oldItem.relationShip == newItem.relationShip && oldItem.isUpdating == newItem.isUpdating
            } else if (oldItem is LoadingItem && newItem is LoadingItem) {
                true
            } else {
                // Reached only for pairs that areItemsTheSame already rejected, so this value has
                // no effect.
                true
            }
        }

        override fun getChangePayload(
            oldItem: Any,
            newItem: Any
        ): Any? {
            // The payload is the whole new item, which the three-argument onBindViewHolder checks
            // by type.
            return newItem
        }
    }
}
