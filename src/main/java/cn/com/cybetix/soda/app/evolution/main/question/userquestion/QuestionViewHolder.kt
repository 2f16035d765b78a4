/*
 * Reuses the shared question row holder and adds a visible time field. After the base binding
 * runs, that field is filled with the question's creation time as relative text.
 */
package cn.com.cybetix.soda.app.evolution.main.question.userquestion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.QuestionListItemBinding
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import app.photos.QuestionViewHolder as BaseQuestionViewHolder
import app.photos.QuestionViewHolder.QuestionActionListener
import cn.com.cybetix.soda.app.utils.TimeFormatter

class QuestionViewHolder(binding: QuestionListItemBinding, onQuestionListClickListener: QuestionActionListener) :
    BaseQuestionViewHolder(binding, onQuestionListClickListener) {

    init {
        binding.apply {
            // Set once at creation, since the base row appears to keep this view hidden, and
            // reused holders then keep it visible.
            time.visibility = View.VISIBLE
        }
    }

    override fun bind(question: Question?) {
        super.bind(question)
        // A null question or createTime falls back to 0L, the epoch start.
        getBinding().time.text = TimeFormatter.formatRelativeTime(itemView.resources, question?.createTime?.time?:0L)
    }

    companion object {
        fun create(parent: ViewGroup, onQuestionListClickListener: QuestionActionListener): QuestionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Inflates with attachToParent false, because RecyclerView attaches the row itself.
            return QuestionViewHolder(QuestionListItemBinding.inflate(inflater, parent, false), onQuestionListClickListener)
        }
    }
}
