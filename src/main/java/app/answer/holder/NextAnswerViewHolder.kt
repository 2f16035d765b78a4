/*
 * Shows a preview of the next answer (author row and content text) beneath the current one, with a
 * prompt line for the pull-up gesture. The author row is handled by a nested holder that uses the
 * same listener. The caller drives the prompt text through setExpandText as the gesture
 * progresses, and a tap anywhere on the row asks the listener to move to the next answer.
 */
package app.answer.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnswerNextTipBinding
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerAdapter
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NextAnswerViewHolder(
    private val binding: AnswerNextTipBinding,
    onClickListener: AnswerAdapter.AnswerDetailListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The author sub-holder is built once per row and only rebound, with the same listener, in
     * bindAnswer.
     */
    private val authorHolder = AnswerAuthorViewHolder(binding.answerAuthorLayout, onClickListener)
    private val titleText: TextView = binding.srlClassicsTitle

    fun bindAnswer(answer: Answer?) {
        authorHolder.bindAnswer(answer)
        // A null answer sets the text to null, which clears any content left from a previous bind.
        binding.contentInfo.text = answer?.content
    }

    /**
     * true shows the release prompt and false shows the pull-up prompt, so the caller must switch
     * it back to false when the gesture resets.
     */
    fun setExpandText(isExpanded: Boolean) {
        if (isExpanded) {
            titleText.text = "松开继续查看"
        } else {
            titleText.text = "上拉继续查看"
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onClickListener: AnswerAdapter.AnswerDetailListener): NextAnswerViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val itemView = AnswerNextTipBinding.inflate(layoutInflater, parent, false)
            return NextAnswerViewHolder(itemView, onClickListener)
        }
    }

    init {
        // The whole row is clickable and always calls onNextAnswerClick, whichever answer is bound.
        itemView.setOnClickListener {
            onClickListener.onNextAnswerClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
