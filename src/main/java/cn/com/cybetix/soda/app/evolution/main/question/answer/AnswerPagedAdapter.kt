/*
 * Pages AnswerDetailWrapper items in a pager behind a virtual offset: positions below offset are
 * filler rows built as ErrorDataHolder, and item i sits at position offset + i. prependItems
 * lowers offset by the number of items added, so existing items keep their positions. With offset
 * 10000 and one item, prepending three makes offset 9997, and the old item stays at 10000.
 */
package cn.com.cybetix.soda.app.evolution.main.question.answer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import app.feed.viewholder.ErrorDataHolder

class AnswerPagedAdapter(private val answerListener: AnswerDetailView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_ERROR_DATA = 0
        const val TYPE_ANSWER = 1
    }

    val items = ArrayList<Any>()
    var offset = 10000
        private set

    override fun getItemCount(): Int {
        return offset + items.size
    }

    /**
     * Item ids come from the answer id. Filler positions fall back to RecyclerView's default id.
     */
    override fun getItemId(position: Int): Long {
        val wrapper = getItem(position) as? AnswerDetailWrapper ?: return super.getItemId(position)
        return wrapper.answerId
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= offset - 1) {
            TYPE_ANSWER
        } else {
            TYPE_ERROR_DATA
        }
    }

    fun appendItems(list: ArrayList<Any>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun prependItems(list: ArrayList<Any>) {
        offset -= list.size
        items.addAll(0, list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any? {
        // A position below offset or past the end gives null.
        return items.getOrNull(position - offset)
    }

    fun setItems(list: ArrayList<Any>) {
        items.clear()
        items.addAll(list)
        offset = 10000
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AnswerViewHolder) {
            holder.bind(getItem(position) as? AnswerDetailWrapper)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ANSWER) {
            AnswerViewHolder.create(parent, answerListener)
        } else {
            ErrorDataHolder.createMatchListItem(parent)
        }
    }
}
