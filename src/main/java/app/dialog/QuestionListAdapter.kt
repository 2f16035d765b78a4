/*
 * Uses the same differ-backed RecyclerView pattern as the question adapter, but submitList
 * replaces the whole list instead of appending. Rows are matched by id and count as changed only
 * when isAnswered differs. Such a change comes as a payload that leads to updateAnswerState on the
 * holder rather than a full bind. An out-of-range position binds null instead of throwing.
 */
package app.dialog

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.photos.QuestionActionViewHolder
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question

class QuestionListAdapter(
    private val listener: QuestionActionViewHolder.ActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, QuestionListDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun bindQuestion(holder: QuestionActionViewHolder, position: Int) {
        val list = differ.currentList
        val item = list.getOrNull(position)
        holder.bind(item)
    }

    fun bindPartial(holder: QuestionActionViewHolder, position: Int, payloads: MutableList<Any>) {
        if (!payloads.isNullOrEmpty()) {
            val list = differ.currentList
            holder.updateAnswerState(list.getOrNull(position))
            return
        }
        // Empty payloads fall through to the base method, which calls the two-argument
        // onBindViewHolder for a full bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionActionViewHolder {
        return QuestionActionViewHolder.create(parent, listener)
    }

    fun submitList(list: List<Question>) {
        val newList = ArrayList<Question>()
        // Copying gives the differ a new instance each call, because it ignores a list identical
        // to the current one.
        newList.addAll(list)
        differ.submitList(newList)
    }


    private class QuestionListDiffCallback : DiffUtil.ItemCallback<Question>() {
        override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean {
            return oldItem?.id == newItem?.id
        }

        override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean {
            return oldItem?.isAnswered == newItem?.isAnswered
        }

        override fun getChangePayload(oldItem: Question, newItem: Question): Any {
            // Returning the new item makes the payload list non-empty, which is all bindPartial
            // checks.
            return newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindQuestion(holder as QuestionActionViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        bindPartial(holder as QuestionActionViewHolder, position, payloads as MutableList<Any>)
    }

}
