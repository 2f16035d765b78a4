/*
 * Builds the question header above an answer. It delegates the author profile, title and action
 * buttons to three sub-holders created from the binding's included layouts, and fills in an
 * all-answers label with the question's answer count. One listener implements the profile and
 * button interfaces plus the all-answers tap. bindQuestion forwards the same, possibly null,
 * question to every sub-holder.
 */
package app.answer.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnswerQuestionBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerQuestionWrapBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.photos.QuestionTitleHolder
import app.photos.QuestionUserViewHolder
import app.photos.QuestionButtonsViewHolder

class QuestionDetailViewHolder(
    private val binding: AnswerQuestionBinding,
    onQuestionDetailClickListener: ClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Looked up by id in the row root and nullable; if the layout lacks it, the label is neither
     * filled nor clickable.
     */
    private val allAnswersText: TextView? = itemView.findViewById(R.id.tv_all_answer)
    private var profileHolder: QuestionUserViewHolder? = QuestionUserViewHolder(
        binding.questionProfileLayout,
        onQuestionDetailClickListener
    )
    private var titleHolder: QuestionTitleHolder? = QuestionTitleHolder(binding.questionTitleLayout)
    private var buttonHolder: QuestionButtonsViewHolder? = QuestionButtonsViewHolder(
        binding.questionButtonListLayout,
        onQuestionDetailClickListener
    )

    /**
     * Merging the sub-holder interfaces lets one object serve the profile, the buttons and the
     * all-answers tap.
     */
    interface ClickListener : QuestionUserViewHolder.UserListener,
        QuestionButtonsViewHolder.QuestionListener {

        fun onAllAnswersClick()
    }

    fun bindQuestion(bean: AnswerQuestionWrapBean?) {
        val question = bean?.answerDetailWrapper?.answer?.question
        profileHolder?.bind(question)
        titleHolder?.bind(question)
        buttonHolder?.bind(question)
        // A count missing anywhere along the chain becomes 0, so the label still shows, with 0
        // answers.
        val count = bean?.answerDetailWrapper?.answer?.question?.countInfo?.answerCount ?: 0
        allAnswersText?.text = "查看全部 $count 个回答"
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            onQuestionDetailClickListener: ClickListener
        ): QuestionDetailViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = AnswerQuestionBinding.inflate(inflater, parent, false)
            return QuestionDetailViewHolder(binding, onQuestionDetailClickListener)
        }
    }

    /**
     * This handler never reads the bound data, so it works before any bindQuestion call.
     */
    init {
        allAnswersText?.setOnClickListener {
            onQuestionDetailClickListener.onAllAnswersClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
