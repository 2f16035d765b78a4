/*
 * Renders a topic detail screen as a RecyclerView list driven by showHelp.showList, a mixed list
 * whose element classes choose numeric view types. getItemViewType maps each class to a number and
 * onCreateViewHolder maps that number to a holder. onBindViewHolder binds only when both holder
 * and item have the expected classes, so a mismatch leaves the row untouched. updateLikeStatus
 * swaps in a copied status bean and posts it as a payload, which the payload overload uses for a
 * partial rebind. The list is read in place, so changes made to it elsewhere only appear after a
 * notify call.
 */
package app.topic.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.soda.comment.VoteActionListener
import app.feed.viewholder.ErrorDataHolder
import app.topic.holder.CenterLoadMoreViewHolder
import app.topic.holder.CommentBarViewHolder
import app.topic.holder.CommentCountViewHolder
import app.topic.holder.CommentViewHolder
import app.feed.holder4.CommentEmptyViewHolder
import app.topic.holder.TopicDetailViewHolder
import app.topic.holder.TopicGroupViewHolder
import app.topicdetail.ui.TopicCreatorViewHolder
import app.topicdetail.ui.TopicStatusViewHolder
import app.topicdetail.ui.TopicTitleViewHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicContent
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup

class TopicDetailAdapter(topicShowHelpBean: TopicShowHelpBean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be set before the first onCreateViewHolder for types 11, 2, 12, 4, 6 or 5.
     * Otherwise reading it throws UninitializedPropertyAccessException. Types 1, 7, 8, 9 and the
     * fallback do not touch it.
     */
    lateinit var topicDetailClickListener: VoteActionListener
    private var showHelp:TopicShowHelpBean
    /**
     * This is captured once when the adapter is built and passed to the comment and status
     * holders, so every row measures against the same moment.
     */
    private var createTime = System.currentTimeMillis()


    override fun getItemCount(): Int {
        return showHelp.showList.size
    }


    override fun getItemViewType(position: Int): Int {
        // getOrNull turns an out-of-range position into null, which maps to type 0. Type 0 gets an
        // ErrorDataHolder, as does any unknown class. The numbers must stay in step with the cases
        // in onCreateViewHolder.
        val item = showHelp.showList.getOrNull(position)
        return when {
            item is TopicShowHelpBean.TitleBean -> 1
            item is TopicDetailsResponse -> 11
            item is TopicContent -> 2
            item is Comment -> 4
            item is TopicShowHelpBean.EmptyHintBean -> 8
            item is TopicShowHelpBean.HotCommentBarBean -> 7
            item is TopicShowHelpBean.CommentBarBean -> 6
            item is TopicShowHelpBean.LoadMoreBean -> 5
            item is TopicGroup -> 9
            item is TopicShowHelpBean.TopicDetailsBean -> 12
            else -> 0
        }
    }
    /**
     * Only the first TopicDetailsBean is replaced, and with none in the list nothing happens. The
     * nested data-class copies change just likeStatus. If topicInfo is null it stays null. The
     * notification uses the caller's position, not the index found here.
     */
    fun updateLikeStatus(position: Int, status: TopicLikeStatusResponse) {
        showHelp.showList.indexOfFirst { it is  TopicShowHelpBean.TopicDetailsBean}.takeIf { it >= 0 }?.let {pos->
            (showHelp.showList[pos]as? TopicShowHelpBean.TopicDetailsBean)?.let {
                val newBean = it.copy(
                    topicDetailsResponse = it.topicDetailsResponse.copy(
                        topicInfo = it.topicDetailsResponse.topicInfo?.copy(
                            likeStatus = status
                        )
                    )
                )
                showHelp.showList[pos] = newBean
                // The new bean is the payload. The payload overload then rebinds a
                // TopicStatusViewHolder with its flag set to true instead of doing a full bind.
                notifyItemChanged(position, newBean)
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = showHelp.showList.getOrNull(position)
        if (holder is TopicTitleViewHolder) {
            if (item is TopicShowHelpBean.TitleBean) {
                holder.bindTitle(item.title)
            }

        } else if (holder is TopicCreatorViewHolder) {
            if (item is TopicDetailsResponse) {
                holder.bind(item)
            }
        } else if (holder is TopicDetailViewHolder) {
            if (item is TopicContent) {
                holder.bind(item)
            }
        } else if (holder is TopicStatusViewHolder) {
            if (item is TopicShowHelpBean.TopicDetailsBean){
                holder.bind(item.topicDetailsResponse, createTime, false)
            }

        } else if (holder is CommentViewHolder) {
            if (item is Comment) {
                holder.bind(item, createTime)
                // Uses referential equality, so only the exact Comment instance stored as
                // scrollComment is highlighted. Every other comment row clears its background,
                // because recycled holders may still carry an old highlight.
                if (showHelp.isShowHighLight && showHelp.scrollComment === item) {
                    holder.itemView.setBackgroundResource(R.color.comment_select_light_blue)
                } else {
                    holder.itemView.background = null
                }
            }
        } else if (holder is CommentCountViewHolder) {
            if (item is TopicShowHelpBean.HotCommentBarBean) holder.bind(item)
        } else if (holder is CommentBarViewHolder) {
            if (item is TopicShowHelpBean.CommentBarBean) holder.bind(item)
        } else if (holder is CommentEmptyViewHolder) {
            // The empty-state icon depends on whether the viewer is the topic creator.
            if (item is TopicShowHelpBean.EmptyHintBean) holder.bindEmptyIcon(item.isCreator)
        }        else if (holder is CenterLoadMoreViewHolder) {
            if (item is TopicShowHelpBean.LoadMoreBean) holder.bind(item)
        } else if (holder is TopicGroupViewHolder) {
            if (item is TopicGroup) holder.bind(item)
        }
    }


    /**
     * Types 3 and 10 have no case here, so they fall through to ErrorDataHolder along with 0 and
     * any other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> TopicTitleViewHolder.create(parent)
            11 -> TopicCreatorViewHolder.create(parent,topicDetailClickListener)
            2 -> TopicDetailViewHolder.create(parent,topicDetailClickListener)
            12 -> TopicStatusViewHolder.create(parent,topicDetailClickListener)
            4 -> CommentViewHolder.create(parent,topicDetailClickListener)
            7 -> CommentCountViewHolder.create(parent)
            6 -> CommentBarViewHolder.factory.create(parent,topicDetailClickListener)
            8 -> CommentEmptyViewHolder.create(parent)
            5 -> CenterLoadMoreViewHolder.factory.create(
                parent,
                topicDetailClickListener
            )
            9 -> TopicGroupViewHolder.factory.create(parent)
            else ->ErrorDataHolder.createListItem(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, this delegates to the full two-argument bind.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position)
        }else{
            // Only the first payload is used. Holders other than comment and status rows ignore
            // payloads completely, so they are not rebound at all.
            val item = payloads[0]
            if (holder is CommentViewHolder){
                // A payload of any other type reaches the holder as null through the safe cast.
                holder.updateLikeState(item as? TopicLikeStatusResponse,true)
            }else if (holder is TopicStatusViewHolder){
                (item as? TopicShowHelpBean.TopicDetailsBean)?.let {
                    holder.bind(it.topicDetailsResponse, createTime, true)
                }

            }

        }

    }

    /**
     * showHelp is assigned here, so the adapter keeps a reference to the caller's bean and its
     * list rather than a copy.
     */
    init {
        this.showHelp = topicShowHelpBean
    }

    companion object
}
