/*
 * Shows a question's relative creation time and two buttons whose taps are forwarded to a
 * QuestionListener with the bound question. bind must run before a tap reaches the listener,
 * because both handlers ignore a null stored question.
 */
package app.photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionDetailButtonItemBinding
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.utils.TimeFormatter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class QuestionButtonsViewHolder(
    private val binding: QuestionDetailButtonItemBinding,
    private val listener: QuestionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read by both click handlers.
     */
    private var question: Question? = null

    init {
        // btnOk goes to listener.onItemClick and btnOkSecond goes to listener.onAnswerClick.
        binding.btnOk.setOnClickListener { onItemClick(it) }
        binding.btnOkSecond.setOnClickListener { onAnswerClick(it) }
    }

    private fun onItemClick(view: View) {
        question?.let { listener.onItemClick(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAnswerClick(view: View) {
        question?.let { listener.onAnswerClick(it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(question: Question?) {
        this.question = question

        // For a null question nothing is rewritten, so the time and the button keep the values
        // from this holder's previous bind.
        question?.let {
            // A missing createTime is passed to formatRelativeTime as 0 milliseconds.
            binding.tvTime.text = TimeFormatter.formatRelativeTime(itemView.resources, it.createTime?.time ?: 0L)
            // 回答状态
            if (it.isAnswered) {
                binding.btnOk.isEnabled = false
                binding.btnOk.text = "\u5df2\u56de\u7b54"
            } else {
                binding.btnOk.isEnabled = true
                binding.btnOk.text = "\u5199\u56de\u7b54"
            }
        }
    }

    interface QuestionListener {
        fun onItemClick(question: Question)
        fun onAnswerClick(question: Question)
    }
    
    companion object Factory {
        fun create(parent: ViewGroup, listener: QuestionListener): QuestionButtonsViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = QuestionDetailButtonItemBinding.inflate(inflater, parent, false)
            return QuestionButtonsViewHolder(binding, listener)
        }
    }
}
