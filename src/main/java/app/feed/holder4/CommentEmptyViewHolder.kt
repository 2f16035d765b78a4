/*
 * A holder for the empty comment state, built through create. It swaps the icon drawn above the
 * title depending on whether the viewer is anonymous.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedDetailCommentEmptyBinding
import cn.com.cybetix.soda.R

class CommentEmptyViewHolder(private val binding: FeedDetailCommentEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): CommentEmptyViewHolder {
            val binding = FeedDetailCommentEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CommentEmptyViewHolder(binding)
        }
    }

    fun bindEmptyIcon(isAnonymous: Boolean) {
        if (isAnonymous) {
            // The four arguments are start, top, end and bottom. A 0 leaves that slot without a
            // drawable, so only the top icon is set. Both branches replace the whole set.
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_feed_comment_empty_s, 0, 0)
        } else {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_feed_comment_empty, 0, 0)
        }
    }
}
