/*
 * Shows a growing list of Question items in a RecyclerView, with AsyncListDiffer computing the
 * changes. submitList appends a batch to the current items, and updateQuestion replaces one item
 * by id. Both hand the differ a new list copy, because the differ ignores a resubmitted list
 * instance. Items with the same id count as one row, and only a change in isAnswered counts as a
 * content change. Such a change comes with a payload and goes down the partial-bind path, which
 * refreshes the holder instead of fully rebinding it.
 */
package app.dialog

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.photos.QuestionViewHolder
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question

class QuestionAdapter(
    private val listener: QuestionViewHolder.QuestionActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, QuestionDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitList(list: List<Question>) {
        // Appends the given questions to the current ones
        val newList = ArrayList<Question>()
        // For example, 10 shown items plus 5 given ones makes 15, while an empty argument
        // resubmits the same 10.
        newList.addAll(differ.currentList)
        newList.addAll(list)
        differ.submitList(newList)
    }

    fun findQuestion(id: Long): Question? {
        val list = differ.currentList
        return list.firstOrNull { it.id == id }
    }

    fun bindQuestion(holder: QuestionViewHolder, position: Int) {
        val list = differ.currentList
        // getOrNull makes an out-of-range position bind null instead of throwing.
        val item = list.getOrNull(position)
        holder.bind(item)
    }

    fun bindPartial(holder: QuestionViewHolder, position: Int, payloads: MutableList<Any>) {
        // The payload itself is not read, only its presence, and the holder is refreshed from the
        // item at that position.
        if (!payloads.isNullOrEmpty()) {
            val list = differ.currentList
            holder.updateQuestion(list.getOrNull(position))
            return
        }
        // With no payloads, the base adapter calls the two-argument onBindViewHolder, which leads
        // to a full bindQuestion.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return QuestionViewHolder.create(parent, listener)
    }

    fun updateQuestion(question: Question) {
        val newList = ArrayList<Question>()
        newList.addAll(differ.currentList)
        // Only the first item with a matching id is replaced. If none matches, an unchanged copy
        // is submitted.
        var index = 0
        for (item in newList) {
            if (item.id == question.id) {
                newList[index] = question
                break
            }
            index++
        }
        differ.submitList(newList)
    }

    private class QuestionDiffCallback : DiffUtil.ItemCallback<Question>() {
        override fun areItemsTheSame(oldItem: Question, newItem: Question): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Question, newItem: Question): Boolean {
            // Changes to any other field do not count as changes, so they cause no rebind.
            return oldItem.isAnswered == newItem.isAnswered
        }

        override fun getChangePayload(oldItem: Question, newItem: Question): Any {
            // The new item is returned so the payload list is non-empty and bindPartial takes its
            // partial path.
            return newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindQuestion(holder as QuestionViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        // The payload list is cast, because bindPartial only checks whether it is empty.
        bindPartial(holder as QuestionViewHolder, position, payloads as MutableList<Any>)
    }
}
