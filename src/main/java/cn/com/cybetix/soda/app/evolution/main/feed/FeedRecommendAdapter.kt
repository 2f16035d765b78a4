/*
 * Shows a header row followed by recommended users in a RecyclerView, with the rows held in an
 * AsyncListDiffer. addRecommendUsers appends new users after removing duplicates, while
 * updateUserInfo, updateRelationShip and markFollowed each copy one row and resubmit the whole
 * list. The diff callback matches rows by user id. When a matched row's isUpdate or relationship
 * changes, the new item becomes the payload, so only the follow button is rebound.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.holder.RecommendUserViewHolder
import app.feed.holder.TipViewHolder
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendUserResponse
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendUserWrapper
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

class FeedRecommendAdapter(
    private val listener: OnItemClickListener<Any?>,

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // The position doubles as view type: position 0 is the tip header
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Read only when the header row binds, so set it before that row is shown.
     */
    private var sourcePage: String? = null


    private class FeedItemDiffCallback :
        DiffUtil.ItemCallback<RecommendUserWrapper>() {
        override fun areContentsTheSame(oldItem: RecommendUserWrapper, newItem: RecommendUserWrapper): Boolean {
            return hasSameRelationShip(oldItem, newItem)
        }

        override fun areItemsTheSame(oldItem: RecommendUserWrapper, newItem: RecommendUserWrapper): Boolean {
            return hasSameUserId(oldItem, newItem)
        }

        override fun getChangePayload(oldItem: RecommendUserWrapper, newItem: RecommendUserWrapper): Any? {
            return buildChangePayload(oldItem, newItem)
        }


        private fun hasSameRelationShip(oldItem: RecommendUserWrapper, newItem: RecommendUserWrapper): Boolean {
            // Other userInfo fields are not compared, so a change only there counts as unchanged
            // contents.
            return oldItem.isUpdate == newItem.isUpdate && oldItem.userInfo?.relationShip == newItem.userInfo?.relationShip
        }

        private fun hasSameUserId(oldItem: RecommendUserWrapper, newItem: RecommendUserWrapper): Boolean {
            // Rows with null userInfo, such as the header wrapper, match each other because null
            // equals null.
            return oldItem.userInfo?.id == newItem.userInfo?.id
        }

        private fun buildChangePayload(oldItem: RecommendUserWrapper, newItem: RecommendUserWrapper): Any {
            // The payload is the new item, which the payload overload of onBindViewHolder checks
            // for.
            return newItem
        }

    }

    private val differ by lazy {
        AsyncListDiffer(this, FeedItemDiffCallback())
    }

    fun setSourcePage(sourcePage: String?) {
        this.sourcePage = sourcePage
    }

    fun addRecommendUsers(data: List<RecommendUserResponse>) {
        val newList = mutableListOf<RecommendUserWrapper>()
        // The empty wrapper becomes the header at position 0 and is added only to an empty list,
        // so it appears once.
        if (differ.currentList.isEmpty()) {
            newList.add(RecommendUserWrapper())
        }
        newList.addAll(differ.currentList)
        // Skip users already in the list and users without photos
        newList += data.asSequence()
            .filter { response ->
                newList.firstOrNull { it.userInfo?.id == response.userInfo?.id } == null &&
                    !response.photos.isNullOrEmpty() && response.userInfo != null
            }
            .map {
                // The non-null assertions hold because the filter already rejected null userInfo
                // and null or empty photos.
                RecommendUserWrapper(
                    userInfo = it.userInfo!!, photos = it.photos!!, isUpdate = false
                )
            }.toList()
        // The diff runs in the background, and currentList and getItemCount keep the old list
        // until the result is dispatched.
        differ.submitList(newList)
    }


    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type equals position, so only position 0 builds the tip holder and every other
        // position builds a user holder.
        return if (viewType == 0) {
            TipViewHolder.create(parent)
        } else {
            RecommendUserViewHolder.create(
                parent,
                listener
            )
        }
    }

    fun updateUserInfo(position: Int, userInfo: UserInfo) {
        val item = differ.currentList.getOrNull(position)
        // The id check skips the update when the row at this position now holds another user.
        if (item != null && item.userInfo?.id == userInfo.id) {
            val newList = differ.currentList.toMutableList().apply {
                this[position] =
                    item.copy(userInfo = userInfo, isUpdate = false)
            }
            differ.submitList(newList)
        }
    }
    fun updateRelationShip(id: Long, relationShip: Int) {
        val newList = differ.currentList.toMutableList()
        // The header has a null id and never matches a Long id. If the id appears twice, the last
        // row is changed.
        val targetIndex = newList.indexOfLast { it.userInfo?.id == id }
        if (targetIndex >= 0) {
            val target = newList[targetIndex]
            newList[targetIndex] =
                target.copy(
                    userInfo = target.userInfo!!.copy(relationShip = relationShip),
                    isUpdate = false
                )
            differ.submitList(newList)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is RecommendUserViewHolder) {
            holder.bind(
                differ.currentList.getOrNull(position)
            )
        } else if (holder is TipViewHolder) {
            holder.bindTip(sourcePage)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // Only the first payload is checked; anything other than a wrapper falls back to a full
        // bind through the superclass.
        val payload = payloads.getOrNull(0)
        if (payload is RecommendUserWrapper) {
            (holder as? RecommendUserViewHolder)?.bindFollowButton(payload)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    fun markFollowed(position: Int,id:Long) {
        val item = differ.currentList.getOrNull(position)
        if (item != null && item.userInfo?.id==id) {

            val newList = differ.currentList.toMutableList().apply {
                // For example, markFollowed(3, 42) where row 3 holds user 42 sets isUpdate to
                // true, so the diff sends that row to bindFollowButton.
                this[position] =
                    item.copy(isUpdate = true)
            }
            differ.submitList(newList)
        }

    }


}
