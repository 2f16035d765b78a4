/*
 * Binds the comment-count bar row of a RecyclerView. create inflates the bar layout into a new
 * holder, whose text view is looked up once at construction, and bind copies the bar bean's title
 * into that view.
 */
package app.topic.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean
import cn.com.cybetix.soda.app.utils.StatusBarUtils

/**
 * Shows the comment count bar. Its title is displayed exactly as given.
 */
class CommentCountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var totalCountView: TextView = itemView.findViewById(R.id.tv_comment_total_count)

    fun bind(bar: TopicShowHelpBean.HotCommentBarBean) {
        totalCountView.text = bar.title
    }

    companion object CommentCountViewHolderFactory {

        fun create(parent: ViewGroup): CommentCountViewHolder {
            // The inflated view goes straight to the constructor, so this layout must contain
            // tv_comment_total_count for the findViewById lookup to succeed.
            val inflaterView = StatusBarUtils.inflateView(R.layout.group_topic_detail_comment_bar_list_item, parent)
            return CommentCountViewHolder(inflaterView)
        }
    }
}
