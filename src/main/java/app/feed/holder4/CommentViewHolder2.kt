/*
 * Shows one comment row in the feed detail list: the companion factory inflates it, and bind fills
 * in the author's avatar, name, comment text and elapsed time. The click handlers are set once in
 * init and read the comment field when tapped, so they act on whatever comment was bound most
 * recently. onRecycled clears the avatar image when the row is recycled.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FeedDetailCommentListItemBinding
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommentViewHolder2 private constructor(
    private val binding: FeedDetailCommentListItemBinding,
    private val listener: CommentListener?
) : BaseViewHolder2(binding.root) {

    /**
     * Null until bind runs; before then, avatar, name and container taps reach no listener method,
     * while a reply tap still calls onReplyClick with null.
     */
    private var comment: Comment? = null

    init {
        listOf(binding.avatar, binding.name).forEach {
            it.setOnClickListener {
                // The listener is called only when the bound comment has userInfo, but the click
                // is tracked in every case.
                comment?.userInfo?.let { listener?.onUserClick(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        binding.reply.setOnClickListener {
            listener?.onReplyClick(comment)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.container.setOnClickListener {
            comment?.let { listener?.onMoreClick(it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun onRecycled() {
        clearImage(binding.avatar)
    }

    /**
     * Callers must pass a comment with non-null userInfo, because the !! assertions throw
     * otherwise; time is the reference instant that the comment's age is measured against.
     */
    fun bind(comment: Comment?, time: Long) {
        val user = comment?.userInfo
        this.comment = comment
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarSmallUrlOrFallback(user))
            .apply(MediaImageUtils.sdColorOptions(user!!.avatarBackgroundColor))
            .into(binding.avatar)
        binding.name.text = user.name
        binding.summary.text = comment!!.text
        binding.replyTime.text =
            TimeFormatter.formatElapsedSince(itemView.resources, comment.createdTime?.time ?: 0L, time)
    }

    companion object CommentFactory {

        fun create(parent: ViewGroup, listener: CommentListener?): CommentViewHolder2 {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailCommentListItemBinding.inflate(layoutInflater, parent, false)
            return CommentViewHolder2(binding, listener)
        }
    }
}
