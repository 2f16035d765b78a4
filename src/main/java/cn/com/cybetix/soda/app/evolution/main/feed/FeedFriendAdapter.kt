/*
 * Shows a mixed friend feed: a visitor row, a filter row, a publish-progress card with the rows
 * that follow it, guide cards, recommended users, media and word cards, and loading or empty rows.
 * Each public mutator edits the private `items` list, where every domain object is wrapped in a
 * DataWrapper holding a view type, a key and the data. It then hands a copy to an AsyncListDiffer.
 * Counting, view types and binding read only `differ.currentList`, so `items` can run ahead of the
 * screen until a diff is dispatched. DiffCallback decides row identity and returns payloads that
 * the three-argument onBindViewHolder uses to refresh progress cards and the visitor row in place.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.entity.SingleMediaCardList
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedGuideStyle1
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedRecommendFriendFilter
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendWordCard
import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.RecommendUserAfterPublishFeedResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.utils.RouteNavigator
import app.ui.viewholder.ActionHolder
import app.ui.viewholder.LoadingHolder
import app.ui.viewholder.OnItemClickListener
import app.feed.viewholder.ErrorDataHolder
import app.feed.holder3.AvatarGuideHolder
import app.feed.holder3.BlankViewHolder
import app.feed.holder3.ClickableItemHolder
import app.feed.holder3.CoverViewHolder
import app.feed.holder3.EmptyCardHolder
import app.feed.holder3.FooterViewHolder
import app.feed.holder3.GuideCardHolder
import app.feed.holder3.ImageViewHolder
import app.feed.holder3.LoadMoreViewHolder
import app.feed.holder3.MediaViewHolder
import app.feed.holder3.MeetUpViewHolder
import app.feed.holder3.TagViewHolder
import app.feed.holder3.TextViewHolder
import app.feed.holder3.ThumbViewHolder
import app.feed.holder3.UserCardHolder
import app.feed.holder3.UserViewHolder
import app.feed.holder.FeedActionListener
import app.feed.holder.FilterViewHolder
import app.feed.holder.FriendClickListener
import app.feed.holder.RecommendUserAdapter
import app.feed.holder.RecommendUsersViewHolder
import app.feed.holder.UserRecommendViewHolder
import app.feed.holder6.FollowActionListener
import app.feed.holder6.RecommendWordHolder
import app.feed.holder6.SingleMediaCardViewHolder
import java.lang.ref.WeakReference

/**
 * `listener` is passed to almost every holder this adapter creates. `intentContext` reaches
 * holders only through `contextRef`, which is given to the media card holders.
 */
class FeedFriendAdapter(
    private val listener: Listener,
    private val intentContext: RouteNavigator.NavContext
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Gathers the callback interfaces of every holder type, so one object can be handed to each
     * `create` call.
     */
    interface Listener : FriendClickListener,
        FilterViewHolder.FilterClickListener,
        RecommendUserAdapter.RecommendListener,
        FeedActionListener,
        GuideCardHolder.GuideActionListener,
        TagViewHolder.PositionListener,
        ClickableItemHolder.ItemClickListener,
        FooterViewHolder.ActionListener,
        LoadMoreViewHolder.MoreListener,
        UserViewHolder.ItemClickListener,
        AvatarGuideHolder.AvatarClickListener,
        ActionHolder.ActionListener,
        FollowActionListener,
        UserCardHolder.UserCardListener,
        OnItemClickListener<Any?> {
        /**
         * Called only for FilterViewHolder rows, from onViewDetachedFromWindow.
         */
        fun onViewDetached(holder: RecyclerView.ViewHolder)
        /**
         * Called only for FilterViewHolder rows, from onViewAttachedToWindow.
         */
        fun onViewAttached(holder: RecyclerView.ViewHolder)
        /**
         * Called when a recommended-user row (type 3) attaches. It receives that row's UserInfo,
         * or null when the holder's layout position no longer resolves in the current list.
         */
        fun bindUserInfo(userInfo: UserInfo?)
    }

    companion object {
        /**
         * Also used as the view type of recommend word cards, both in mapToDataWrappers and in
         * onCreateViewHolder. Changing it changes that view type, and it must not collide with
         * another type.
         */
        private val pageSize = 30

        // View types of the publish progress cards
        private fun isFriendTypeValue(type: Int): Boolean {
            // These six values are exactly the ones publishProgressToWrapper can return. A new
            // publish type must be added here and in DiffCallback.isSameMultiType.
            return type == 20 ||
                    type == 21 ||
                    type == 22 ||
                    type == 23 ||
                    type == 24 ||
                    type == 29
        }

        /**
         * Rows that replaceWithRecommendations clears before appending a new list: recommended
         * users (3), avatar guide (5), user card (10), media card (27), spacer (28) and the marker
         * rows 6 to 9. Guide cards (4) and word cards (pageSize) are not listed, so they survive
         * that call.
         */
        private fun isStandaloneTypeValue(type: Int): Boolean {
            return type == 3 ||
                    type == 5 ||
                    type == 10 ||
                    type == 27 ||
                    type == 28 ||
                    type == 6 ||
                    type == 7 ||
                    type == 8 ||
                    type == 9
        }

        // Inserts a blank spacer after every media card and word card
        private fun withSpacers(list: List<Any>): ArrayList<Any> {
            // The result is longer than the input by one spacer for each media or word card.
            val result = ArrayList<Any>()
            for (item in list) {
                result.add(item)
                if (item is SingleMediaCardList || item is RecommendWordCard) {
                    result.add(SpacerItem())
                }
            }
            return result
        }

        /**
         * Objects that match no branch are dropped without error. This includes a FeedGuideStyle1
         * whose type is not 150 to 157 or 160. Example: [media card with feedPosition 4, UserInfo
         * id 9] becomes [(27, 4, card), (28, 0, spacer), (3, 9, user)].
         */
        private fun mapToDataWrappers(list: List<Any>): List<DataWrapper> {
            val processed = withSpacers(list)
            // The capacity is only a hint. The list grows past it when spacers were added.
            val result = ArrayList<DataWrapper>(list.size)
            for (item in processed.asSequence()) {
                val wrapper = when (item) {
                    is FeedGuideStyle1 -> when (item.type) {
                        160 -> DataWrapper(
                            5,
                            item.id,
                            item
                        )

                        157 -> DataWrapper(
                            10,
                            item.id,
                            item
                        )

                        150, 151, 152, 153,
                        154, 155, 156 -> DataWrapper(
                            4,
                            item.id,
                            item
                        )

                        else -> null
                    }

                    is SingleMediaCardList -> DataWrapper(
                        27,
                        item.feedPosition.toLong(),
                        item
                    )

                    is RecommendWordCard -> DataWrapper(
                        pageSize,
                        item.hashCode().toLong(),
                        item
                    )

                    is SpacerItem -> DataWrapper(
                        28,
                        0L,
                        item
                    )

                    is HeaderItem -> DataWrapper(
                        6,
                        0L,
                        item
                    )

                    is PlaceholderItem -> DataWrapper(
                        7,
                        0L,
                        item
                    )

                    is DividerItem -> DataWrapper(
                        9,
                        0L,
                        item
                    )

                    is FooterItem -> DataWrapper(
                        8,
                        0L,
                        item
                    )

                    is UserInfo -> DataWrapper(
                        3,
                        item.id,
                        item
                    )

                    else -> null
                }
                // A null wrapper means the object had no mapping, so the row is skipped.
                wrapper?.let { result.add(it) }
            }
            return result
        }

        /**
         * Picks the view type from `publishFeedData.type`. Any string not listed, including an
         * empty one, falls to 22 (CoverViewHolder). The key is the publish id, so an update for
         * the same publish and type is diffed as a content change of the same row.
         */
        private fun publishProgressToWrapper(publishProgressState: PublishProgressState): DataWrapper {
            val type = publishProgressState.publishFeedData.type
            return when (type) {
                "music" -> DataWrapper(
                    21,
                    publishProgressState.publishFeedData.id,
                    publishProgressState
                )

                "photo", "video" -> DataWrapper(
                    20,
                    publishProgressState.publishFeedData.id,
                    publishProgressState
                )

                "book", "game" -> DataWrapper(
                    23,
                    publishProgressState.publishFeedData.id,
                    publishProgressState
                )

                "text" -> DataWrapper(
                    24,
                    publishProgressState.publishFeedData.id,
                    publishProgressState
                )

                "activity" -> DataWrapper(
                    29,
                    publishProgressState.publishFeedData.id,
                    publishProgressState
                )

                else -> DataWrapper(
                    22,
                    publishProgressState.publishFeedData.id,
                    publishProgressState
                )
            }
        }
    }

    /**
     * These marker classes carry no data. Only their class matters, because mapToDataWrappers maps
     * them to types 6, 7, 9, 8 and 28, each with key 0.
     */
    class HeaderItem
    class PlaceholderItem
    class DividerItem
    class FooterItem
    class SpacerItem

    /**
     * Being a data class, equality and hashCode cover both userInfo and count. The row key is
     * built from hashCode, so a new count gives a new key. areItemsSame still matches every pair
     * of type-1 rows.
     */
    data class Visitor(
        val userInfo: UserInfo,
        val count: Int
    )

    /**
     * The same pool is handed to every SingleMediaCardViewHolder created, so those holders share
     * it.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Handed to each media card holder at creation.
     */
    private val contextRef = WeakReference(intentContext)

    /**
     * The three overrides only forward to the public functions below, where the rules live.
     */
    class DiffCallback : DiffUtil.ItemCallback<DataWrapper>() {
        override fun areItemsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            return areItemsSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            return areContentsSame(oldItem, newItem)
        }

        override fun getChangePayload(oldItem: DataWrapper, newItem: DataWrapper): Any? {
            return changePayloadFor(oldItem, newItem)
        }

        /**
         * True only when both rows have the same progress type. If a card switches from 20 to 21,
         * this is false, so areItemsSame treats the change as removing one row and inserting
         * another.
         */
        private fun isSameMultiType(oldType: Int, newType: Int): Boolean {
            return (oldType == 20 && newType == 20) ||
                    (oldType == 21 && newType == 21) ||
                    (oldType == 22 && newType == 22) ||
                    (oldType == 23 && newType == 23) ||
                    (oldType == 24 && newType == 24) ||
                    (oldType == 29 && newType == 29)
        }


        /**
         * Progress cards compare response, state and a cover value on each side. That value is the
         * first photo for "photo", null for "text", and mediaCover otherwise. Example: two "text"
         * states with equal response and state but different mediaCover are equal, so the card is
         * not rebound.
         */
        fun areContentsSame(
            oldItem: DataWrapper,
            newItem: DataWrapper
        ): Boolean {
            return if (isSameMultiType(oldItem.type, newItem.type)) {
                // These casts rely on progress types being created only by
                // publishProgressToWrapper, which always wraps a PublishProgressState.
                val oldData = oldItem.data as PublishProgressState
                val newData = newItem.data as PublishProgressState
                oldData.response == newData.response &&
                        oldData.state == newData.state &&

                        ((if (oldData.publishFeedData.type == "photo") {
                            oldData.publishFeedData.photos?.getOrNull(0)
                        } else if (oldData.publishFeedData.type == "text") {
                            null
                        } else {
                            oldData.publishFeedData.mediaCover
                        }) == (if (newData.publishFeedData.type == "photo") {
                            newData.publishFeedData.photos?.getOrNull(0)
                        } else if (newData.publishFeedData.type == "text") {
                            null
                        } else {
                            newData.publishFeedData.mediaCover
                        }))
            } else if (oldItem.type == 2 &&
                newItem.type == 2
            ) {
                // Type 2 is created only by addVisitorAndFilter and updateFilter, both with a
                // FeedRecommendFriendFilter. Any two default filters count as equal even if their
                // other fields differ.
                val oldData = oldItem.data as FeedRecommendFriendFilter
                val newData = newItem.data as FeedRecommendFriendFilter
                (oldData.isDefault() && newData.isDefault()) || oldData == newData
            } else if (oldItem.type == 1 &&
                newItem.type == 1
            ) {
                // Type 1 always wraps a Visitor. The count and userInfo are compared explicitly,
                // which matches Visitor's data-class equality.
                val oldData = oldItem.data as Visitor
                val newData = newItem.data as Visitor
                oldData.count == newData.count && oldData.userInfo == newData.userInfo
            } else {
                // Every type not handled above is equal in content when the keys match; data is
                // never compared. Rows keyed 0 (spacers, the empty card) therefore never report a
                // content change.
                oldItem.key == newItem.key
            }
        }

        /**
         * For the types listed first (1, 2, 6, 7, 8, 9, 50, 51, 28, 26), the type alone decides
         * identity and the key is ignored. Every other type needs both type and key to match.
         * Example: old (25, hashA) and new (25, hashB) are different items, so the row is removed
         * and inserted rather than changed.
         */
        fun areItemsSame(
            oldItem: DataWrapper,
            newItem: DataWrapper
        ): Boolean {
            return (oldItem.type == 2 &&
                    newItem.type == 2) ||
                    (oldItem.type == 1 &&
                            newItem.type == 1) ||
                    (oldItem.type == 6 &&
                            newItem.type == 6) ||
                    (oldItem.type == 7 &&
                            newItem.type == 7) ||
                    (oldItem.type == 8 &&
                            newItem.type == 8) ||
                    (oldItem.type == 9 &&
                            newItem.type == 9) ||
                    (oldItem.type == 50 &&
                            newItem.type == 50) ||
                    (oldItem.type == 51 &&
                            newItem.type == 51) ||
                    (oldItem.type == 28 &&
                            newItem.type == 28) ||
                    (oldItem.type == 26 &&
                            newItem.type == 26) ||
                    (oldItem.type == newItem.type && oldItem.key == newItem.key)
        }

        /**
         * Progress cards and the visitor row return the whole new wrapper as the payload. The
         * three-argument onBindViewHolder reads its data to refresh in place. Every other type
         * falls back to ItemCallback's default of null, which means a full rebind.
         */
        fun changePayloadFor(oldItem: DataWrapper, newItem: DataWrapper): Any? {
            return if (isSameMultiType(oldItem.type, newItem.type)) {
                newItem
            } else if (oldItem.type == 1 &&
                newItem.type == 1
            ) {
                newItem
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * `type` is the RecyclerView view type and `key` identifies the row within its type. Being a
     * data class, wrappers with equal fields are equal.
     */
    data class DataWrapper(
        val type: Int,
        val key: Long,
        val data: Any?
    )

    /**
     * Created on first use. Every read in this adapter goes through its `currentList`, the last
     * list the differ dispatched.
     */
    private val differ by lazy { AsyncListDiffer(this, DiffCallback()) }
    /**
     * Working copy that every mutator edits. It is never read for display; changes reach the
     * screen only through submitCurrentList.
     */
    private val items: ArrayList<DataWrapper> = ArrayList()

    override fun getItemCount(): Int {
        // Sized from the differ's list, not `items`, so it matches what RecyclerView was last
        // told.
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type
    }


    /**
     * Maps each view type used in this file to its holder. Any other value gets an error list
     * item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> UserViewHolder.create(parent, listener)
            2 -> FilterViewHolder.create(parent, listener)
            3 -> UserRecommendViewHolder.create(
                parent,
                listener
            )

            4 -> GuideCardHolder.create(
                parent,
                listener
            )

            6 -> TagViewHolder.create(parent, listener)
            7 -> ClickableItemHolder.create(parent, listener)
            8 -> FooterViewHolder.create(parent, listener)
            9 -> LoadMoreViewHolder.create(parent, listener)
            20 -> MediaViewHolder.create(parent, listener)
            21 -> ThumbViewHolder.create(parent, listener)
            22 -> CoverViewHolder.create(parent, listener)
            23 -> ImageViewHolder.create(parent, listener)
            24 -> TextViewHolder.create(parent, listener)
            29 -> app.feed.holder3.MeetUpViewHolder.create(
                parent,
                listener
            )

            25 -> RecommendUsersViewHolder.create(
                parent,
                listener
            )

            26 -> EmptyCardHolder.create(parent)
            5 -> AvatarGuideHolder.create(parent, listener)
            10 -> UserCardHolder.create(parent, listener)
            50 -> LoadingHolder.create(parent)
            51 -> ActionHolder.create(parent, listener)
            27 -> SingleMediaCardViewHolder.create(
                parent,
                recycledViewPool,
                contextRef,
                listener
            )

            28 -> BlankViewHolder.create(parent)
            // Word cards use pageSize (30) as their view type.
            pageSize -> RecommendWordHolder.create(
                parent,
                listener
            )

            else -> ErrorDataHolder.createListItem(parent)
        }
    }


    /**
     * Soft casts give the holder null when a row's data has an unexpected class. Holders not
     * matched here get no per-position data: tag, clickable, footer, load-more, empty card,
     * loading, action and blank rows, plus the error holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserViewHolder -> {
                val data = differ.currentList[position].data
                // A non-Visitor value leaves the user row unbound.
                if (data is Visitor) {
                    holder.bindUser(data.userInfo, data.count)
                }
            }

            is FilterViewHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? FeedRecommendFriendFilter)
            }

            is UserRecommendViewHolder -> {
                val data = differ.currentList[position].data
                holder.bindUser(data as? UserInfo)
            }

            is GuideCardHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? FeedGuideStyle1)
            }

            is AvatarGuideHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? FeedGuideStyle1)
            }

            is UserCardHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? FeedGuideStyle1)
            }

            is MediaViewHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? PublishProgressState)
            }

            is ThumbViewHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? PublishProgressState)
            }

            is CoverViewHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? PublishProgressState)
            }

            is ImageViewHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? PublishProgressState)
            }

            is TextViewHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? PublishProgressState)
            }

            is MeetUpViewHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? PublishProgressState)
            }

            is SingleMediaCardViewHolder -> {
                val data = differ.currentList[position].data
                holder.bind(data as? SingleMediaCardList)
            }

            is RecommendUsersViewHolder -> {
                val data = differ.currentList[position].data
                // setPublishProgress and resetWithPublishProgress build this Pair as
                // (publishFeedData, response). The second element is cast without a null fallback.
                if (data is Pair<*, *>) {
                    holder.bind(
                        data.first as? PublishFeedData,
                        data.second as RecommendUserAfterPublishFeedResponse
                    )
                }
            }

            is RecommendWordHolder -> {
                // Uses getOrNull here, so a position outside the current list binds a null card.
                val data = differ.currentList.getOrNull(position)?.data
                holder.bindCard(data as? RecommendWordCard)
            }

        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the last payload is read. A payload that is not a progress state or a Visitor
        // leaves the holder untouched. An empty payload list falls back to the full bind.
        if (payloads.isNotEmpty()) {
            // The newest payload wins. Each payload carries the complete new wrapper, so any
            // earlier ones are superseded.
            val payload = payloads.lastOrNull()
            val data = (payload as? DataWrapper)?.data
            if (data is PublishProgressState) {
                when (holder) {
                    is MediaViewHolder -> holder.refresh(data)
                    is ThumbViewHolder -> holder.refresh(data)
                    is CoverViewHolder -> holder.refresh(data)
                    is ImageViewHolder -> holder.refresh(data)
                    is TextViewHolder -> holder.refresh(data)
                    is MeetUpViewHolder -> holder.refresh(data)
                }
            } else if (data is Visitor) {
                if (holder is UserViewHolder) {
                    holder.bindUser(data.userInfo, data.count)
                }
            }
        } else {
            // The base implementation with an empty list forwards to the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    /**
     * Looks up the attached holder by layoutPosition in the current list. getOrNull yields null
     * instead of throwing when the position is stale.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is UserRecommendViewHolder) {
            val item = differ.currentList.getOrNull(holder.layoutPosition)
            listener.bindUserInfo(item?.data as? UserInfo)
        }
        if (holder is FilterViewHolder) {
            listener.onViewAttached(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is FilterViewHolder) {
            listener.onViewDetached(holder)
        }
    }

    /**
     * Appends both rows at the end of `items`, with keys taken from hashCode. Calling it again
     * appends a second pair, and updateVisitor and updateFilter touch only the first row of each
     * type.
     */
    fun addVisitorAndFilter(visitor: Visitor, filter: FeedRecommendFriendFilter) {
        items.add(
            DataWrapper(
                1,
                visitor.hashCode().toLong(),
                visitor
            )
        )
        items.add(
            DataWrapper(
                2,
                filter.hashCode().toLong(),
                filter
            )
        )
        submitCurrentList()
    }

    /**
     * Removes any previous progress card, recommended-users row (25), empty card (26), loading row
     * (50) and action row (51). It then puts the new progress card, the recommended-users row and
     * the empty card in front of the remaining rows. Example: [1, 2, 3, 50] becomes [20, 25, 26,
     * 1, 2, 3].
     */
    fun setPublishProgress(
        publishProgressState: PublishProgressState,
        response: RecommendUserAfterPublishFeedResponse
    ) {
        val temp = ArrayList<DataWrapper>()
        for (item in items) {
            if (!isFriendTypeValue(item.type) &&
                item.type != 25 &&
                item.type != 26 &&
                item.type != 50 &&
                item.type != 51
            ) {
                temp.add(item)
            }
        }
        items.clear()
        items.add(publishProgressToWrapper(publishProgressState))
        items.add(
            DataWrapper(
                25,
                response.hashCode().toLong(),
                Pair(publishProgressState.publishFeedData, response)
            )
        )
        items.add(
            DataWrapper(
                26,
                0,
                null
            )
        )
        items.addAll(temp)
        submitCurrentList()
    }

    /** Drops the publish progress card and the rows that follow a publish (25, 26). */
    fun resetPublish() {
        // Unlike setPublishProgress, this leaves loading (50) and action (51) rows in place.
        items.removeAll { isFriendTypeValue(it.type) || it.type == 25 || it.type == 26 }
        submitCurrentList()
    }

    /**
     * Keeps only the visitor and filter rows. The result is progress card, 25, 26, visitor,
     * filter, and then the mapped list.
     */
    fun resetWithPublishProgress(
        publishProgressState: PublishProgressState,
        response: RecommendUserAfterPublishFeedResponse,
        list: List<Any>
    ) {
        val retain = ArrayList<DataWrapper>()
        for (item in items) {
            if (item.type == 1 ||
                item.type == 2
            ) {
                retain.add(item)
            }
        }
        items.clear()
        // On the freshly cleared list, inserting at index 0 is the same as appending.
        items.add(0, publishProgressToWrapper(publishProgressState))
        items.add(
            DataWrapper(
                25,
                response.hashCode().toLong(),
                Pair(publishProgressState.publishFeedData, response)
            )
        )
        items.add(
            DataWrapper(
                26,
                0,
                null
            )
        )
        items.addAll(retain)
        items.addAll(mapToDataWrappers(list))
        submitCurrentList()
    }

    /**
     * Only index 0 is checked. If it holds a progress card, that card is replaced in place.
     * Otherwise a new card is inserted at the front, and a card sitting elsewhere stays. With the
     * same publish id and type, the diff sees the same row and refreshes it through the payload.
     */
    fun updatePublishProgress(publishProgressState: PublishProgressState) {
        val currentItem = items.getOrNull(0)
        if (isFriendTypeValue(currentItem?.type ?: -1)) {
            items[0] = publishProgressToWrapper(publishProgressState)
        } else {
            items.add(0, publishProgressToWrapper(publishProgressState))
        }
        submitCurrentList()
    }

    fun appendItems(list: List<Any>) {
        // The new rows go after whatever is last, including a loading or action row if one is
        // present.
        items.addAll(mapToDataWrappers(list))
        submitCurrentList()
    }

    /**
     * Submitting null clears the displayed list at once. The next submission is then a plain
     * insert of every row, with no diff against the old feed.
     */
    fun replaceItems(list: List<Any>) {
        differ.submitList(null)
        // Keeps the publish rows, the visitor row and the filter row. Feed rows, loading and
        // action rows are dropped before the new list is appended.
        val static = ArrayList<DataWrapper>()
        for (item in items) {
            if (isFriendTypeValue(item.type) ||
                item.type == 25 ||
                item.type == 26 ||
                item.type == 1 ||
                item.type == 2
            ) {
                static.add(item)
            }
        }
        items.clear()
        items.addAll(static)
        items.addAll(mapToDataWrappers(list))
        submitCurrentList()
    }

    /**
     * Drops loading and action rows and every type in isStandaloneTypeValue. Publish rows,
     * visitor, filter, guide cards (4) and word cards stay, and the new rows go after them.
     * Example: [1, 2, 4, 3, 50] plus [UserInfo] gives [1, 2, 4, 3].
     */
    fun replaceWithRecommendations(list: List<Any>) {
        val retain = ArrayList<DataWrapper>()
        for (item in items) {
            if (item.type != 50 &&
                item.type != 51 &&
                !isStandaloneTypeValue(item.type)
            ) {
                retain.add(item)
            }
        }
        items.clear()
        items.addAll(retain)
        items.addAll(mapToDataWrappers(list))
        submitCurrentList()
    }

    /**
     * Replaces only the first visitor row, with a key rebuilt from the new Visitor. It submits
     * only when such a row existed. Because all type-1 rows are the same item, the diff delivers a
     * payload and bindUser runs without a full rebind.
     */
    fun updateVisitor(visitor: Visitor) {
        var updated = false
        items.forEachIndexed { index, dataWrapper ->
            if (dataWrapper.type == 1 && !updated) {
                items[index] = DataWrapper(
                    1, visitor.hashCode().toLong(), visitor
                )
                updated = true
            }
        }
        if (updated) {
            submitCurrentList()
        }
    }

    /**
     * Keeps the old key and swaps only userInfo inside the Visitor. The cast assumes type-1 data
     * is a Visitor. It submits even when no visitor row was found.
     */
    fun updateVisitorInfo(userInfo: UserInfo) {
        var updated = false
        items.forEachIndexed { index, dataWrapper ->
            if (dataWrapper.type == 1 && !updated) {
                val visitor = dataWrapper.data as Visitor
                items[index] = dataWrapper.copy(
                    data = visitor.copy(userInfo = userInfo)
                )
                updated = true
            }
        }
        submitCurrentList()
    }

    /**
     * Same pattern as updateVisitor for the first filter row. If the old and new filters are both
     * default, the diff sees no content change and the row is not rebound.
     */
    fun updateFilter(filter: FeedRecommendFriendFilter) {
        var updated = false
        items.forEachIndexed { index, dataWrapper ->
            if (dataWrapper.type == 2 && !updated) {
                items[index] = DataWrapper(
                    2, filter.hashCode().toLong(), filter
                )
                updated = true
            }
        }
        if (updated) {
            submitCurrentList()
        }
    }

    /**
     * Removes the progress card and rows 25 and 26 from `items` only. Nothing is submitted, so the
     * screen keeps them until another mutator calls submitCurrentList.
     */
    fun removeTransientItems() {
        val retain = ArrayList<DataWrapper>()
        for (item in items) {
            if (!isFriendTypeValue(item.type) &&
                item.type != 25 &&
                item.type != 26
            ) {
                retain.add(item)
            }
        }
        items.clear()
        items.addAll(retain)
    }

    /**
     * Reads `items`, not the displayed list. The result is true when no recommended-user row (type
     * 3) is present.
     */
    fun hasNoUserItems(): Boolean {
        return items.firstOrNull { it.type == 3 } == null
    }

    /**
     * Keeps the publish rows, visitor and filter, and discards feed rows and any earlier loading
     * or action row. It then appends a single loading row, so at most one type-50 row exists
     * afterwards.
     */
    fun showLoadingItem() {
        val retain = ArrayList<DataWrapper>()
        for (item in items) {
            if (isFriendTypeValue(item.type) ||
                item.type == 1 ||
                item.type == 2 ||
                item.type == 25 ||
                item.type == 26
            ) {
                retain.add(item)
            }
        }
        items.clear()
        items.addAll(retain)
        items.add(
            DataWrapper(
                50,
                50L,
                Any()
            )
        )
        submitCurrentList()
    }

    /**
     * Same retention as showLoadingItem, but the single row appended is the action row (51). That
     * row replaces a loading row if one was showing.
     */
    fun showEmptyItem() {
        val retain = ArrayList<DataWrapper>()
        for (item in items) {
            if (isFriendTypeValue(item.type) ||
                item.type == 1 ||
                item.type == 2 ||
                item.type == 25 ||
                item.type == 26
            ) {
                retain.add(item)
            }
        }
        items.clear()
        items.addAll(retain)
        items.add(
            DataWrapper(
                51,
                51L,
                Any()
            )
        )
        submitCurrentList()
    }

    /**
     * A fresh copy is submitted each time. AsyncListDiffer ignores a resubmitted identical list
     * instance, and it expects a submitted list not to change afterwards, while `items` keeps
     * being mutated.
     */
    private fun submitCurrentList() {
        val list = ArrayList<DataWrapper>()
        list.addAll(items)
        differ.submitList(list)
    }

}
