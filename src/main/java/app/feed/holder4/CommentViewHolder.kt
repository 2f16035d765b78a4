/*
 * Binds one comment into a reply row: the author's avatar, the name, an optional reply-to name,
 * the text and the time since posting. The click listeners are set once in init and read the
 * comment field when a tap happens, so they always act on the comment passed to the latest
 * non-null bind. Each tap goes to the CommentListener first and is then passed to
 * SensorsDataAutoTrackHelper. recycle cancels the avatar load, and the companion create is the
 * only way to build a holder because the constructor is private.
 */
package app.feed.holder4

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeedDetailCommentReplyListItemBinding
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter
import cn.com.cybetix.soda.app.utils.Utils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

internal class CommentViewHolder private constructor(
    private val binding: FeedDetailCommentReplyListItemBinding,
    private val listener: CommentListener?,
) : BaseViewHolder2(binding.root) {
    /**
     * Last comment given to bind; it stays null until the first non-null bind, so a tap before
     * that sends null to the listener.
     */
    private var comment: Comment? = null

    init {
        // Reads comment at tap time rather than capturing it here, so a recycled holder reports
        // the row it shows now.
        itemView.setOnClickListener { v ->
            listener?.onItemClick(comment)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The avatar and the name (next listener) both report the comment's author.
        binding.avatar.setOnClickListener { v ->
            listener?.onUserClick(comment?.userInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.tvName.setOnClickListener { v ->
            listener?.onUserClick(comment?.userInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // This one reports the user being replied to, not the author.
        binding.tvReplyName.setOnClickListener { v ->
            listener?.onUserClick(comment?.replyToUserInfo)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.tvReply.setOnClickListener { v ->
            listener?.onReplyClick(comment)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun recycle() {
        // Cancels any pending avatar load for this view and frees its image, so a recycled row
        // cannot receive a late avatar.
        Glide.with(Utils.getAppContext()).clear(binding.avatar)
    }

    /**
     * A null comment returns at once and leaves every view and the stored comment as they were.
     */
    fun bind(c: Comment?, currentTime: Long) {
        if (c == null) {
            return
        }
        val userInfo = c.userInfo
        this.comment = c

        // The URL comes from getAvatarSmallUrlOrFallback, and the request options are chosen from
        // the same userInfo.
        Glide.with(itemView)
            .load(StatusBarUtils.getAvatarSmallUrlOrFallback(userInfo))
            .apply(MediaImageUtils.avatarOptions(userInfo))
            .into(binding.avatar)

        binding.tvName.text = userInfo?.name
        // The reply-to name shows only when level is 3 and a reply target exists. For example,
        // level 2 with a target is hidden. It is set to GONE in every other case so a recycled row
        // does not keep the old name.
        if (c.level == 3 && c.replyToUserInfo != null) {
            binding.tvReplyName.text = c.replyToUserInfo?.name
            binding.tvReplyName.visibility = View.VISIBLE
        } else {
            binding.tvReplyName.visibility = View.GONE
        }

        binding.tvSummary.text = c.text

        // currentTime comes from the caller, so all rows bound in one pass measure from the same
        // moment. A missing createdTime is passed as 0L.
        binding.tvReplyTime.text = TimeFormatter.formatElapsedSince(
            itemView.resources,
            c.createdTime?.time ?: 0L,
            currentTime,
        )
    }

    companion object {
        fun create(parent: ViewGroup, listener: CommentListener?): CommentViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            val binding =
                FeedDetailCommentReplyListItemBinding.inflate(inflater, parent, false)
            return CommentViewHolder(binding, listener)
        }
    }
}

/**
 * Taps on a comment row of the feed detail: the row, a user's avatar or name, the reply button and
 * the row's menu.
 */
interface CommentListener {
    fun onItemClick(comment: Comment?)
    fun onUserClick(user: UserInfo?)
    fun onReplyClick(comment: Comment?)
    fun onMoreClick(comment: Comment)
}
