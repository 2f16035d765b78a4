/*
 * Keeps the bound bar bean and sets its title. A tap wraps the bean's current sort type in a new
 * CountBean and passes it to onTopicHelpClick, so the listener sees the sort type read at tap
 * time.
 */
package app.topic.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentBarItemBinding
import app.soda.comment.CommentActionListener
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean

/**
 * The "all comments" bar above a topic's comments. A tap hands the bar's current sort type to the
 * listener, which offers the sort menu.
 */
class CommentBarViewHolder(
    private val binding: CommentBarItemBinding,
    private val listener: CommentActionListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null before bind, so taps on an unbound bar are dropped.
     */
    private var item: TopicShowHelpBean.CommentBarBean? = null

    init {
        itemView.setOnClickListener {
            // A new CountBean is built on every tap, and getSortType() is read from the bean as it
            // is at that moment.
            item?.let { listener?.onTopicHelpClick(TopicShowHelpBean.CountBean(it.getSortType())) }
        }
    }

    /**
     * Only the title comes from the bean; the sort type is read later, when the bar is tapped.
     */
    fun bind(item: TopicShowHelpBean.CommentBarBean) {
        this.item = item
        binding.commentTotalCount.text = item.title
    }

    object Factory {
        fun create(parent: ViewGroup, listener: CommentActionListener?): CommentBarViewHolder {
            val binding = CommentBarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentBarViewHolder(binding, listener)
        }
    }

    companion object {
        @JvmField
        val factory = Factory
    }
}
