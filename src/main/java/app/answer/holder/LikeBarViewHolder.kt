/*
 * Renders the like, dislike, comment, share and forward bar for one answer and sends taps to an
 * optional listener. The init block wires the clicks once per holder, and bind swaps in the
 * current answer wrapper. Because the handlers read that stored wrapper at tap time, a recycled
 * holder always reports the answer bound most recently. Each bind resets the texts, tints and
 * backgrounds, so no state from an earlier answer is left behind.
 */
package app.answer.holder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.tintText
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import android.content.res.ColorStateList

class LikeBarViewHolder(
    itemView: View,
    private val listener: ClickListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Every view lookup is nullable and used with ?., so a layout without one of these ids just
     * leaves out that part of the bar.
     */
    private val likeText: TextView? = itemView.findViewById(R.id.tv_like)
    private val commentCountText: TextView? = itemView.findViewById(R.id.tv_comment_count)
    private val commentLayout: View? = itemView.findViewById(R.id.ll_comment)
    private val shareLayout: View? = itemView.findViewById(R.id.ll_share)

    private val unlikeIcon = itemView.findViewById<ImageView?>(R.id.iv_un_like)
    private val likeIcon = itemView.findViewById<ImageView?>(R.id.iv_like)
    private val likeLayout: View? = itemView.findViewById(R.id.fl_like)
    private val forwardLayout: View? = itemView.findViewById(R.id.ll_forward)
    /**
     * Grey for controls that are not selected; the selected colour and both background tints come
     * from resources so they follow the day/night theme.
     */
    private val inactiveColor: Int = Color.parseColor("#888888")
    private val neutralBgColor = ResourceUtils.getContextColor(itemView.context, R.color.day_f8_night_33)
    private val selectedBgColor = ResourceUtils.getContextColor(itemView.context, R.color.question_like_selected_bg_color)
    private val activeColor: Int = ResourceUtils.getContextColor(itemView.context, R.color.soda_blue_day_night)
    /**
     * The answer last passed to bind; the click handlers read it, and it stays null until the
     * first bind.
     */
    private var answerWrapper: AnswerDetailWrapper? = null

    interface ClickListener {
        fun onShareClick(answer: Answer)
        fun onForwardClick(answer: Answer)
        fun onUnlikeClick(answer: Answer)
        fun onCommentClick(wrapper: AnswerDetailWrapper)
        fun onLikeClick(wrapper: AnswerDetailWrapper)
    }

    /**
     * A null wrapper still resets everything: the plain label, an empty comment count and the
     * neutral styling.
     */
    fun bind(wrapper: AnswerDetailWrapper?) {
        answerWrapper = wrapper

        // 点赞
        likeText?.text = "赞同"
        // The count goes after the label only when it is positive. A count of 0 or a missing count
        // leaves just the label, and 12 gives the label, a space, then format(12).
        if ((wrapper?.answer?.countInfo?.supportCount ?: 0) > 0) {
            likeText?.append(" ${wrapper?.answer?.countInfo?.supportCount?.let { Answer.CountInfo.format(it) } ?: ""}")
        }

        // 评论
        val commentCount = answerWrapper?.answer?.countInfo?.commentCount ?: 0
        // Both branches set the text, so a recycled row never keeps the previous answer's comment
        // count.
        if (commentCount > 0) {
            commentCountText?.text = Answer.CountInfo.format(commentCount) ?: ""
        } else {
            // 评论数为0时清空文案
            commentCountText?.text = ""
        }

        // likeStatus 1 highlights the like side and 2 highlights the dislike icon. Any other
        // value, including null, shows both as inactive. Every branch sets all five properties so
        // that no earlier status survives a rebind.
        when (wrapper?.answer?.likeStatus) {
            // 赞同
            1 -> {
                likeLayout?.let { it.backgroundTintList = ColorStateList.valueOf(selectedBgColor) }
                likeText?.let { it.tintText(activeColor) }
                likeIcon?.setColorFilter(activeColor)
                unlikeIcon?.setColorFilter(inactiveColor)
                unlikeIcon?.let { it.backgroundTintList = ColorStateList.valueOf(neutralBgColor) }
            }
            // 踩
            2 -> {
                likeLayout?.let { it.backgroundTintList = ColorStateList.valueOf(neutralBgColor) }
                likeText?.let {  it.tintText(inactiveColor) }
                likeIcon?.setColorFilter(inactiveColor)
                unlikeIcon?.setColorFilter(activeColor)
                unlikeIcon?.let { it.backgroundTintList = ColorStateList.valueOf(selectedBgColor) }
            }
            // 无态度
            else -> {
                likeLayout?.let { it.backgroundTintList = ColorStateList.valueOf(neutralBgColor) }
                likeText?.let {  it.tintText(inactiveColor) }
                likeIcon?.setColorFilter(inactiveColor)
                unlikeIcon?.setColorFilter(inactiveColor)
                unlikeIcon?.let { it.backgroundTintList = ColorStateList.valueOf(neutralBgColor) }
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: ClickListener?): LikeBarViewHolder {
            val view = StatusBarUtils.inflateView(
                R.layout.item_answer_like_bar_stick_layout, parent)
            return LikeBarViewHolder(view, listener)
        }

        /**
         * Skips inflation and wraps a view the caller already holds, so the same bind and click
         * logic applies to it.
         */
        fun createFromView(itemView: View, listener: ClickListener?): LikeBarViewHolder {
            return LikeBarViewHolder(itemView, listener)
        }
    }

    /**
     * This runs after the property initializers above, so the views are already found. Like and
     * comment pass the whole wrapper, while dislike, share and forward pass only its answer. The
     * listener is skipped if nothing is bound, but the analytics tracking call still runs.
     */
    init {
        likeLayout?.setOnClickListener {
            answerWrapper?.let { wrapper -> listener?.onLikeClick(wrapper) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        unlikeIcon?.setOnClickListener {
            answerWrapper?.answer?.let { answer -> listener?.onUnlikeClick(answer) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        commentLayout?.setOnClickListener {
            answerWrapper?.let { wrapper -> listener?.onCommentClick(wrapper) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        shareLayout?.setOnClickListener {
            answerWrapper?.answer?.let { answer -> listener?.onShareClick(answer) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        forwardLayout?.setOnClickListener {
            answerWrapper?.answer?.let { answer -> listener?.onForwardClick(answer) }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
