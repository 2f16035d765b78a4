/*
 * Shows a "view all N comments" bar under an answer. When tapped, it asks the listener to open the
 * comments for the bound answer's id. Both the count text and the click read the answer stored by
 * bindCommentCount.
 */
package app.answer.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerAdapter.AnswerDetailListener
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CheckAllCommentBarViewHolder(itemView: View, listener: AnswerDetailListener?)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * This is a nullable lookup. If the layout has no tv_comment_count, binding skips the text
     * without failing.
     */
    private val commentCountView: TextView? = itemView.findViewById(R.id.tv_comment_count)
    private var answer: AnswerDetailWrapper? = null

    init {
        // Before any bind, or when answerId is null, the id sent is 0.
        itemView.setOnClickListener { view ->
            listener?.onAnswerCommentClick(answer?.answerId ?: 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun bindCommentCount(answer: AnswerDetailWrapper?) {
        this.answer = answer
        // A missing count shows as 0, giving "查看全部 0 条评论".
        commentCountView?.text =
            "查看全部 " + (answer?.answer?.countInfo?.commentCount ?: 0) + " 条评论"
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: AnswerDetailListener?
        ): CheckAllCommentBarViewHolder {
            // The !! throws if inflateView returns null.
            return CheckAllCommentBarViewHolder(
                StatusBarUtils.inflateView(
                    R.layout.item_check_all_answer_comment_bar_layout,
                    parent
                )!!, listener
            )
        }
    }

}
