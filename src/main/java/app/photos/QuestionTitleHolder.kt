/*
 * Shows the title of a question in a list header; the question is kept in a field, but only its
 * title is read.
 */
package app.photos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionDetailTitleItemBinding
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question

class QuestionTitleHolder(
    private val binding: QuestionDetailTitleItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var question: Question? = null

    fun bind(question: Question?) {
        this.question = question
        // A null question sets null text, which leaves the title empty.
        binding.title.text = question?.title
    }

    companion object QuestionTitleFactory {
        /** Inflates the item layout and creates a new holder for it.  */
        fun create(parent: ViewGroup): QuestionTitleHolder {
            return QuestionTitleHolder(
                QuestionDetailTitleItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
