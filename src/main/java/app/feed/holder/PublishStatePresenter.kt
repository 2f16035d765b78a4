/*
 * Drives a publish-progress card on an existing view holder's item view. bindState stores a
 * PublishProgressState and sets the title, subtitle, progress bar and buttons from its state code.
 * The click handlers set up in init read that stored state and report to FeedActionListener with
 * the holder's current layout position. Until bindState has run, state is null and no tap reports
 * anything.
 */
package app.feed.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShareDialogBinding
import app.text2.onViewClick
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishProgressState

class PublishStatePresenter(val viewHolder: RecyclerView.ViewHolder, private val listener: FeedActionListener) {

    /**
     * bind looks the card's views up inside the item view. The holder's layout must therefore
     * contain the views that ShareDialogBinding expects.
     */
    private val binding: ShareDialogBinding = ShareDialogBinding.bind(viewHolder.itemView)
    /**
     * Replaced on each bindState call and read by every click handler at tap time.
     */
    private var state: PublishProgressState? = null

    init {
        // The cancel button reports a discard in any state in which it is visible. That means
        // state codes 0 and 1 while progress is below the maximum, and code 3.
        binding.btnCancel.setOnClickListener {
            state?.let {
                listener.onDiscardClick(
                    viewHolder.layoutPosition,
                    it
                )
            }
        }

        // share targets: 0 friend, 1 moment, 2 poster
        binding.btnShareWechatFriend.onViewClick {
            state?.let {
                listener.onShareClick(
                    viewHolder.layoutPosition,
                    0,
                    it
                )
            }
        }

        binding.btnShareWechatMoment.onViewClick {
            state?.let {
                listener.onShareClick(
                    viewHolder.layoutPosition,
                    1,
                    it
                )
            }
        }

        binding.btnSharePoster.onViewClick {
            state?.let {
                listener.onShareClick(viewHolder.layoutPosition, 2, it)
            }
        }

        // A tap on the card itself reports only for state 2, as a progress click, and state 3, as
        // a retry. Taps during publishing (codes 0 and 1) and with any other code are ignored.
        viewHolder.itemView.setOnClickListener {
            state?.let {
                when (it.state) {
                    2 -> listener.onPublishProgressClick(
                        viewHolder.layoutPosition,
                        it
                    )
                    3 -> listener.onRetryPublish(
                        viewHolder.layoutPosition,
                        it
                    )
                }
            }
        }

    }

    fun bindState(progressState: PublishProgressState) {
        this.state = progressState
        binding.apply {
            // state: 0 and 1 publishing, 2 success, 3 failure
            val rep = progressState.state
            // A state code outside 0 to 3 matches no branch and leaves every view as it was.
            when {
                rep == 0 || rep == 1 -> {
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, R.color.full_black_color))
                    tvTitle.text = "帖子发布中..."

                    // INVISIBLE rather than GONE keeps the subtitle's space, so the card height
                    // stays the same while publishing.
                    tvSubTitle.visibility = View.INVISIBLE

                    // Progress at or above the bar's maximum hides both the bar and the cancel
                    // button. For example, with max 100, progress 100 hides them, while progress
                    // 40 shows the bar at 40 together with cancel.
                    if (progressState.progress >= progressBar.max) {
                        progressBar.visibility = View.GONE
                        btnCancel.visibility = View.GONE
                    } else {
                        progressBar.visibility = View.VISIBLE
                        btnCancel.visibility = View.VISIBLE
                        progressBar.progress = progressState.progress
                    }

                    btnShareWechatFriend.visibility = View.GONE
                    btnShareWechatMoment.visibility = View.GONE
                    btnSharePoster.visibility = View.GONE
                }
                rep == 2 -> {

                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, R.color.full_black_color))
                    tvTitle.text = "发布成功"

                    tvSubTitle.text = "分享到："
                    tvSubTitle.setTextColor(ContextCompat.getColor(tvSubTitle.context, R.color.day_00_night_ec))
                    tvSubTitle.alpha = 0.7f

                    progressBar.visibility = View.GONE

                    btnCancel.visibility = View.GONE

                    // The share buttons and the "分享到：" subtitle are shown only when
                    // publishFeedData is null. When it is set, the success card shows just the
                    // title.
                    val showSuccess = progressState.publishFeedData == null
                    btnShareWechatFriend.visibility = if (showSuccess) View.VISIBLE else View.GONE
                    btnShareWechatMoment.visibility = if (showSuccess) View.VISIBLE else View.GONE
                    btnSharePoster.visibility = if (showSuccess) View.VISIBLE else View.GONE
                    tvSubTitle.visibility = if (showSuccess) View.VISIBLE else View.GONE

                }
                rep == 3 -> {
                    tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, R.color.coral))
                    tvTitle.text = "发布失败"

                    tvSubTitle.text = "轻触重试"
                    tvSubTitle.visibility = View.VISIBLE

                    progressBar.visibility = View.GONE

                    tvSubTitle.setTextColor(ContextCompat.getColor(tvSubTitle.context, R.color.full_black_color))
                    tvSubTitle.alpha = 0.5f

                    // On failure the cancel button is shown again, so the user can discard the
                    // post. Tapping the card triggers onRetryPublish through the handler set up in
                    // init.
                    btnCancel.visibility = View.VISIBLE
                    btnShareWechatFriend.visibility = View.GONE
                    btnShareWechatMoment.visibility = View.GONE
                    btnSharePoster.visibility = View.GONE
                }
            }
        }
    }
}

/**
 * What the publish-progress card of a feed list reports, with the row's position and the card's
 * state.
 */
interface FeedActionListener {
    /** A tap on the card after the feed was published. */
    fun onPublishProgressClick(position: Int, progressState: PublishProgressState)

    /** shareType: 0 WeChat friend, 1 WeChat moments, 2 poster. */
    fun onShareClick(position: Int, shareType: Int, progressState: PublishProgressState)

    /** The cancel button: drop this publish. */
    fun onDiscardClick(position: Int, progressState: PublishProgressState)

    /** A tap on the card after publishing failed. */
    fun onRetryPublish(position: Int, progressState: PublishProgressState)
}
