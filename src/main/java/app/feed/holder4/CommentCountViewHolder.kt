/*
 * A RecyclerView holder for the comment header. It shows the comment_count title alone when there
 * are no comments, and the title formatted with the number otherwise. It is built through create,
 * then filled by bindCount.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentBarItemBinding
import cn.com.cybetix.soda.R

class CommentCountViewHolder(private val binding: CommentBarItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): CommentCountViewHolder {
            val binding = CommentBarItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CommentCountViewHolder(binding)
        }
    }

    /**
     * Resolved once when the holder is constructed and reused on every bind. This avoids a
     * resource lookup for each count.
     */
    private val commentCountTitle = itemView.resources.getString(R.string.comment_count)

    fun bindCount(commentCount: Int) {
        if (commentCount == 0) {
            binding.commentTotalCount.text = commentCountTitle
        } else {
            binding.commentTotalCount.text = itemView.resources.getString(
                R.string.format_text_1,
                commentCountTitle,
                commentCount.toString()
            )
        }
    }
}
