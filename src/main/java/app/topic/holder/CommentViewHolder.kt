/*
 * Binds one comment row in a topic's comment list and sends taps on it to a CommentActionListener.
 * The factory inflates the row through view binding. bind lays the row out as a top-level comment
 * or an indented reply, fills in the name, text, first picture, elapsed time and like state, and
 * then reattaches every click handler with the current comment captured. Like taps pass through a
 * throttled Rx subscription that is replaced on each bind, and updateLikeState can be called again
 * later to refresh the count and heart, with or without animation.
 */
package app.topic.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Comment
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicLikeStatusResponse
import cn.com.cybetix.soda.app.evolution.main.group.pictureview.PictureViewActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.utils.TimeFormatter
import cn.com.cybetix.soda.app.widget.SodaLottieAnimationView
import org.jetbrains.anko.dip
import app.soda.comment.CommentActionListener
import app.binding.GroupTopicDetailCommentReplyListItemBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import de.hdodenhof.circleimageview.CircleImageView
import java.util.concurrent.TimeUnit

class CommentViewHolder(
    private val binding: GroupTopicDetailCommentReplyListItemBinding,
    private val listener: CommentActionListener?
) : RecyclerView.ViewHolder(binding.root) {

    private var avatarView: CircleImageView = itemView.findViewById(R.id.avatar)
    private var nameView: TextView = itemView.findViewById(R.id.tv_name)
    private var replyNameView: TextView = itemView.findViewById(R.id.tv_reply_name)
    private var contentView: TextView = itemView.findViewById(R.id.tv_summary)
    private var replyButton: TextView = itemView.findViewById(R.id.tv_reply)
    private var replyTimeView: TextView = itemView.findViewById(R.id.tv_reply_time)
    private var praiseView: SodaLottieAnimationView = itemView.findViewById(R.id.comment_praise)
    private var praiseCountView: TextView = itemView.findViewById(R.id.comment_praise_nums)
    /**
     * These two views are nullable and every use goes through a safe call, so if either view is
     * absent that step is skipped.
     */
    private var commentLayout: RelativeLayout? = itemView.findViewById(R.id.comment_realtive)
    private var replyContainer: View? = itemView.findViewById(R.id.ll_reply)
    /**
     * Holds the newest praise-click subscription, which the next setClickListeners disposes before
     * it subscribes again, so one holder keeps one active subscription.
     */
    private var lastPraiseDisposable: Disposable? = null
    /**
     * Created on the first bind whose context is an AppCompatActivity and reused after that. It is
     * tied to that activity and holds the current praise subscription.
     */
    private var praiseDisposables: AndroidDisposable? = null
    /**
     * 是否是详情页的回复
     */
    private var isReplyMode = false

    /**
     * comment may be null. In that case listeners are still set, the content views keep whatever
     * an earlier bind left, and only the reply-container visibility is applied.
     */
    fun bind(comment: Comment?, serverNowTime: Long, isBindReplyContainer: Boolean = true) {
        isReplyMode = isBindReplyContainer
        setClickListeners(comment)

        if (comment != null) {
            val name = comment.userInfo?.name ?: ""

            // A belongCommentId of 0 marks a top-level comment, which gets 18dp top and 12dp
            // bottom padding. Any other value is a reply, indented 39dp with 8dp vertical padding.
            if (comment.belongCommentId == 0L) {
                // 一级回复
                itemView.setPadding(0, itemView.context.dip(18), 0, itemView.context.dip(12))

                nameView.text = name
                if (comment.isAuthor) {
                    nameView.append("(作者)")
                }
                // When likeStatus is non-null, updateLikeState at the end of bind overwrites this
                // text. When it is null the text stays empty, and the visibility and colour keep
                // their earlier values.
                praiseCountView.text = "${comment.likeStatus?.like_count ?: ""}"
                LogUtils.logRecord("userInfo",comment.userInfo?.name ?: "")
                // When userInfo is null, no load starts and avatarView is left as it was.
                comment.userInfo?.let {
                    Glide.with(itemView)
                        .load(StatusBarUtils.getAvatarSmallUrlOrFallback(comment.userInfo))
                        .apply(MediaImageUtils.avatarOptions(it))
                        .into(avatarView)
                }
                replyNameView.visibility = View.GONE
                // maxEms is set back to 20 because the reply-to branch may have narrowed this
                // holder's name to 6.
                nameView.maxEms = 20
            } else {
                // 二级回复（叶评论）
                itemView.setPadding(itemView.context.dip(39), itemView.context.dip(8), 0, itemView.context.dip(8))

                nameView.text = name
                if (comment.isAuthor) {
                    nameView.append("(作者)")
                }
                praiseCountView.text = "${comment.likeStatus?.like_count ?: ""}"
                LogUtils.logRecord("userInfo",name)
                comment.userInfo?.let {
                    Glide.with(itemView)
                        .load(StatusBarUtils.getAvatarSmallUrlOrFallback(comment.userInfo))
                        .apply(MediaImageUtils.avatarOptions(it))
                        .into(avatarView)
                }
                // 有被回复者
                if (comment.replyToUserInfo?.id != null && comment.level == 3) {
                    (nameView.layoutParams as? LinearLayout.LayoutParams)?.weight = comment.replyToUserInfo?.name?.length?.toFloat() ?: 1f
                    (replyNameView.layoutParams as? LinearLayout.LayoutParams)?.weight = name.length.toFloat()

                    // Reached only for level-3 replies whose target has an id. The weights set
                    // just above give each name view the length of the other name, with 1f as the
                    // fallback. Example: own name "Ann" replying to "Bartholomew" gives nameView
                    // weight 11 and replyNameView weight 3.
                    replyNameView.text = comment.replyToUserInfo?.name
                    if (comment.isRepliedAuthor) {
                        replyNameView.append("(作者)")
                    }

                    replyNameView.isVisible = true
                    // Both names share the row here, so the own name is capped at 6 ems. The else
                    // branch restores 20.
                    nameView.maxEms = 6
                } else {
                    replyNameView.visibility = View.GONE
                    nameView.maxEms = 20
                }
            }


            // isNullOrEmpty hides the view for both null and empty text. VISIBLE is set again
            // explicitly because an earlier bind may have hidden it.
            if (comment.text.isNullOrEmpty()) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.text = comment.text
            }

            if (comment.pics.isNullOrEmpty()) {
                binding.ivPhoto.visibility = View.GONE
            } else {
                binding.ivPhoto.visibility = View.VISIBLE
                // Only the first picture is shown, using its normalUrl, while the tap handler
                // opens its bigUrl. The !! is covered by the isNullOrEmpty check above.
                Glide.with(itemView).load(comment.pics!![0].normalUrl).into(binding.ivPhoto)
            }


            // 刷新时间文本
            replyTimeView.text =
                TimeFormatter.formatElapsedSince(itemView.resources,
                    comment.createdTime?.time ?: 0L,
                    serverNowTime)
            // The elapsed time above is measured against the server time passed in, and a null
            // createdTime is sent as 0. Like state is applied without animation because this is a
            // bind, not a tap.
            updateLikeState(comment.likeStatus, false)
        }

        // When false, the container is hidden and the comment layout's foreground is cleared. The
        // true branch only makes the container visible again.
        if (isBindReplyContainer) {
            replyContainer?.isVisible = true
        } else {
            replyContainer?.isVisible = false
            commentLayout?.foreground = null
        }
    }

    /**
     * Runs on every bind and replaces all handlers, so each closure captures the comment of the
     * current bind.
     */
    fun setClickListeners(comment: Comment?) {
        nameView.setOnClickListener { onNameClicked(comment, it) }
        avatarView.setOnClickListener { onAvatarClicked(comment, it) }
        // Only the first tap in each one-second window passes. A new subscription is created on
        // every bind, after the previous one is disposed.
        lastPraiseDisposable?.dispose()
        val praiseDisposable = RxView.clicks(praiseView)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe { onPraiseTick(comment) }
        lastPraiseDisposable = praiseDisposable
        // 跟随页面生命周期释放
        if (itemView.context is AppCompatActivity) {
            val disposables = praiseDisposables ?: AndroidDisposable(itemView.context as AppCompatActivity).also { praiseDisposables = it }
            disposables.clear()
            disposables.add(praiseDisposable)
        }

        replyButton.setOnClickListener { onReplyBarClicked(comment, it) }

        // A tap on the comment body reports onCommentClick. onNameClicked can also route here
        // through performClick.
        commentLayout?.setOnClickListener { onLikeClicked(comment, it) }

        replyNameView.setOnClickListener { onReplyClicked(comment, it) }

        // This fixed transition name is the one handed to makeSceneTransitionAnimation in
        // onPicClicked, which pairs the thumbnail with the viewer.
        binding.ivPhoto.transitionName = "images0"
        binding.ivPhoto.setOnClickListener {onPicClicked(comment, it)}
    }
    private fun onLikeClicked(comment: Comment?, v: View) {
        listener?.onCommentClick(comment)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onReplyClicked(comment: Comment?, v: View) {
        listener?.onCommentUserClick(comment, comment?.replyToUserInfo)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onPicClicked(comment: Comment?, v: View) {
        // The viewer opens only when the first picture has a bigUrl. The tap is tracked in every
        // case.
        if (comment != null && comment.pics != null && comment.pics[0] != null && comment.pics[0]?.bigUrl != null) {
            val list = arrayListOf<String>()
            list.add(comment.pics[0]?.bigUrl!!)
            // itemView's context must be an Activity, because it is cast for the scene transition.
            // The viewer receives a one-item list and starts at index 0.
            PictureViewActivity.startForResult(itemView.context, ActivityOptionsCompat.makeSceneTransitionAnimation(itemView.context as Activity,
                binding.ivPhoto, binding.ivPhoto.transitionName), list, 0, 101)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * When userInfo is null, nothing is dispatched. In reply mode the user is reported directly.
     * Otherwise the tap is forwarded as a click on commentLayout, so it acts like tapping the
     * comment and does nothing if that layout is absent.
     */
    private fun onNameClicked(comment: Comment?, v: View) {
        comment?.userInfo?.let {
            if (isReplyMode) {
                listener?.onCommentUserClick(comment, it)
            } else {
                commentLayout?.performClick()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onAvatarClicked(comment: Comment?, v: View) {
        listener?.onCommentUserClick(comment, comment?.userInfo)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Called by the throttled subscription, so several taps within one second produce a single
     * onCommentLike.
     */
    private fun onPraiseTick(comment: Comment?) {
        listener?.onCommentLike(comment)

    }

    /**
     * The reply button reports onCommentLongClick, and does so only when a comment is bound.
     */
    private fun onReplyBarClicked(comment: Comment?, v: View) {
        comment?.let {
            listener?.onCommentLongClick(it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * A null status changes nothing. A like_count of 0 hides the count and any other value shows
     * it. A nonzero like_status shows the liked state in shadow_color, and 0 shows the unliked
     * state in warm_grey. withAnimate goes to switchState, and bind always passes false.
     */
    fun updateLikeState(status: TopicLikeStatusResponse?, withAnimate: Boolean) {
        status?.apply {
            if (status.like_count != 0) {
                praiseCountView.visibility = View.VISIBLE
                praiseCountView.text = like_count.toString()
            } else {
                praiseCountView.visibility = View.GONE
            }
            if (status.like_status != 0) {
                praiseView.switchState(true, withAnimate)
                praiseCountView.setTextColor(ContextCompat.getColor(praiseCountView.context,R.color.shadow_color))
            } else {
                praiseView.switchState(false, withAnimate)
                praiseCountView.setTextColor(ContextCompat.getColor(praiseCountView.context,R.color.warm_grey))
            }
        }
    }

    companion object CommentViewHolderFactory {

        fun create(parent: ViewGroup, commentActionListener: CommentActionListener?): CommentViewHolder {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            // The listener may be null, in which case every callback is skipped.
            val binding = GroupTopicDetailCommentReplyListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CommentViewHolder(binding, commentActionListener)
        }
    }
}
