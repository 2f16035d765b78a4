/*
 * Shows a comment section in a RecyclerView, taking every item from CommentListStore.visibleItems.
 * Each item's type picks a view type, the view type picks which holder is created, and binding
 * casts the item back to that type. A full bind redraws a holder from the store, while a bind with
 * a payload only refreshes a like state. The store must be rebuilt before the adapter is notified,
 * because the count, the types and the binds all read visibleItems at the moment they are called.
 */
package app.comment.list

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.viewholder.ErrorDataHolder
import app.soda.comment.CommentActionListener
import app.topic.holder.CenterLoadMoreViewHolder
import app.topic.holder.CommentBarViewHolder
import app.topic.holder.CommentCountViewHolder
import app.topic.holder.CommentViewHolder
import app.feed.holder4.CommentEmptyViewHolder
import app.topicdetail.ui.TopicStatusViewHolder
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean

class CommentAdapter(
    private val commentShowHelpBean: CommentListStore,
    private val topicDetailClickListener: CommentActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = commentShowHelpBean.visibleItems.size

    /**
     * These numbers must match onCreateViewHolder. A Comment with belongCommentId 0 gives 1 and
     * one with 5 gives 2, yet both create the same holder. An out-of-range position or an unknown
     * item gives 0, which creates the error holder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = commentShowHelpBean.visibleItems.getOrNull(position)
        return when (item) {
            is TopicShowHelpBean.HotCommentBarBean -> 4
            is TopicShowHelpBean.CommentBarBean -> 3
            is TopicShowHelpBean.LoadMoreBean -> 6
            is TopicShowHelpBean.EmptyHintBean -> 5
            is Comment -> if (item.belongCommentId > 0) 2 else 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = commentShowHelpBean.visibleItems.getOrNull(position)
        when (holder) {
            is CommentViewHolder -> {
                holder.bind(item as? Comment, System.currentTimeMillis())
                // Identity, not equality, decides the highlight. Only the exact object the store
                // recorded is tinted, and only while focused is set.
                if (commentShowHelpBean.focused && commentShowHelpBean.highlightedComment === item) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#dbeaf9"))
                } else {
                    // Holders are reused, so without this reset a tint would stay on whatever
                    // comment the holder shows next.
                    holder.itemView.background = null
                }
            }

            is CommentCountViewHolder -> {
                // Each branch checks the item type again, so a mismatched item leaves the holder
                // as it was.
                if (item is TopicShowHelpBean.HotCommentBarBean) holder.bind(item)
            }
            is CommentBarViewHolder -> {
                if (item is TopicShowHelpBean.CommentBarBean) holder.bind(item)
            }
            is CommentEmptyViewHolder -> {
                if (item is TopicShowHelpBean.EmptyHintBean) holder.bindEmptyIcon(item.isCreator)
            }
            is CenterLoadMoreViewHolder -> {
                if (item is TopicShowHelpBean.LoadMoreBean) holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both comment types start with no background, so the highlight rule in
            // onBindViewHolder alone decides the tint.
            1, 2 -> CommentViewHolder.create(parent, topicDetailClickListener).apply { itemView.background = null }
            3 -> CommentBarViewHolder.factory.create(parent, topicDetailClickListener)
            4 -> CommentCountViewHolder.create(parent)
            5 -> CommentEmptyViewHolder.create(parent)
            6 -> CenterLoadMoreViewHolder.factory.create(parent, topicDetailClickListener)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is used. A payload of any other type reaches updateLikeState
            // as null.
            val item = payloads.firstOrNull()
            when (holder) {
                is CommentViewHolder -> holder.updateLikeState(item as? TopicLikeStatusResponse, true)
                is TopicStatusViewHolder -> (item as? TopicShowHelpBean.TopicDetailsBean)?.let {
                    holder.bind(it.topicDetailsResponse, System.currentTimeMillis(), true)
                }
            }
        }
    }

    companion object
}
