package cn.com.cybetix.soda.app.evolution.main.question

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.OperateData
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionStyle
import cn.com.cybetix.soda.app.evolution.main.question.entity.TopQuestion
import app.feed.viewholder.ErrorDataHolder
import app.photos.AnswerHolder
import app.photos.QuestionStyleViewHolder
import app.photos.TopQuestionHolder
import app.ui.viewholder.DividerHolder

class QuestionFeedAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener:
            AnswerHolder.AnswerClickListener,
            TopQuestionHolder.QuestionClickListener,
            QuestionStyleViewHolder.StyleListener

    private data class DataWrapper(val type: Int, val key: Long, val data: Any?)
    private val items = arrayListOf<DataWrapper>()
    private val differ = AsyncListDiffer<DataWrapper>(this, DiffCallback())

    override fun getItemCount(): Int {
        /**
         * The count comes from the differ's list, which can lag behind items until a diff
         * finishes.
         */
        return differ.currentList.size
    }
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].type
    }

    fun appendItems (list: List<Any>) {
        // Passing the last existing item lets a divider go between a trailing answer and the first
        // item of the new batch.
        items.addAll(wrapItems(list, items.lastOrNull()?.data))
        submitItems()
    }

    fun clear () {
        items.clear()
        // Submitting null empties the list at once, without a diff.
        differ.submitList(null)
    }

    private fun submitItems() {
        // Submit a fresh copy: AsyncListDiffer ignores a list it already holds, and later edits to
        // items must not change a list still being diffed.
        val v = ArrayList(items)
        differ.submitList(v)
    }

    fun updateCountInfo (qid: Long, newCountInfo: Question.CountInfo) {
        var hasUpdate = false
        for (x in items.indices) {
            val t = items[x].data as? TopQuestion ?: continue
            val list = t.questionList?.map {
                if (it.id == qid) return@map  it.copy(countInfo = newCountInfo)
                return@map it
            }
            // Any question block with a list is resubmitted even when qid is absent; the diff then
            // drops unchanged rows.
            if (list != null) {
                hasUpdate = true
                // Keeps key 0 as in wrapItems, so the diff matches this as the same item and
                // compares the question lists.
                items[x] = DataWrapper(QUESTION, 0L, t.copy(questionList = list))
            }
        }
        if (hasUpdate) submitItems()
    }

    fun updateStyleQuestions (list: List<OperateData>) {
        val x = items.indexOfFirst { it.data is QuestionStyle }
        if (x >= 0) {
            val style = items[x]
            val item = style.data as QuestionStyle
            val newList = item.list?.asSequence()
                ?.map {
                    val operate = list.firstOrNull { q -> q.id == it.id }
                    // Only operations passing isActionZero change a row; a null isAnswered becomes
                    // false.
                    if (operate != null && operate.isActionZero()) {
                        return@map it.copy(isAnswered = operate.isAnswered ?: false)
                    }
                    return@map it
                }
                ?.toList()

            items[x] = style.copy(data = item.copy(list = newList))
        }
        // Submits even when no style block exists.
        submitItems()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopQuestionHolder -> {
                holder.bind(differ.currentList.getOrNull(position)?.data as? TopQuestion)
            }
            is AnswerHolder -> {
                holder.bind(differ.currentList.getOrNull(position)?.data as? Answer)
            }
            is QuestionStyleViewHolder -> {
                holder.bind(differ.currentList.getOrNull(position)?.data as? QuestionStyle)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            QUESTION -> {
                TopQuestionHolder.create(parent, listener)
            }
            ANSWER -> {
                AnswerHolder.create(parent, listener)
            }
            STYLE -> {
                QuestionStyleViewHolder.create(parent, listener)
            }
            DIVIDER -> {
                DividerHolder.create(parent, ContextCompat.getColor(parent.context, R.color.feed_divider_color))
            }
            else -> {
                ErrorDataHolder(parent)
            }
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // Only the first queued payload is applied.
            val pay = payloads.first()
            when (holder) {
                is TopQuestionHolder -> {
                    holder.bind(pay as? TopQuestion)
                }
                is AnswerHolder -> {
                    holder.updateCounts(pay as? Answer)
                }
                is QuestionStyleViewHolder -> {
                    holder.updateList(pay as? QuestionStyle)
                }
            }
        } else {
            this.onBindViewHolder(holder, position)
        }
    }

    companion object {
        /**
         * Items of other types add nothing but still become prev. For example, [Answer, Answer,
         * QuestionStyle] gives ANSWER, DIVIDER, ANSWER, STYLE.
         */
        private fun wrapItems (list: List<Any>, last: Any?): List<DataWrapper> {
            val result = mutableListOf<DataWrapper>()
            var prev: Any? = last
            list.forEach {
                // An answer is followed by a divider unless the next item is a style block
                if (prev is Answer && it !is QuestionStyle) result.add(DataWrapper(DIVIDER, 0L, null))
                when (it) {
                    is TopQuestion -> {
                        result.add(DataWrapper(QUESTION, 0L, it))
                    }
                    is Answer -> {
                        result.add(DataWrapper(ANSWER, it.id, it))
                    }
                    is QuestionStyle -> {
                        result.add(DataWrapper(STYLE, 0L, it))
                    }
                }
                prev = it
            }
            return result
        }
        internal const val QUESTION = 1
        internal const val ANSWER = 2
        internal const val STYLE = 3

        internal const val DIVIDER = 10
    }

    private class DiffCallback : DiffUtil.ItemCallback<DataWrapper>() {
        override fun areItemsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            // Only answers carry a real key; questions, styles and dividers all use 0, so any two
            // items of one of those types count as the same item.
            return oldItem.type == newItem.type && oldItem.key == newItem.key
        }
        override fun areContentsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            return if (oldItem.type == QUESTION && newItem.type == QUESTION) {
                val a = (oldItem.data as? TopQuestion)?.questionList
                val b = (newItem.data as? TopQuestion)?.questionList
                a == b
            } else if (oldItem.type == ANSWER && newItem.type == ANSWER) {
                val a = (oldItem.data as? Answer)?.countInfo
                val b = (newItem.data as? Answer)?.countInfo
                a == b
            } else if (oldItem.type == STYLE && newItem.type == STYLE) {
                // Lists with equal hash codes count as unchanged, so no rebind is sent for them.
                val a = (oldItem.data as? QuestionStyle)?.list?.hashCode()
                val b = (newItem.data as? QuestionStyle)?.list?.hashCode()
                a == b
            } else {
                // Dividers never compare as equal in content, so every diff rebinds them.
                false
            }
        }

        override fun getChangePayload(oldItem: DataWrapper, newItem: DataWrapper): Any? {
            return if (oldItem.type == ANSWER && newItem.type == ANSWER) {
                newItem.data
            } else if (oldItem.type == STYLE && newItem.type == STYLE) {
                newItem.data
            } else {
                // Question changes get no payload, so they go through the full bind.
                null
            }
        }
    }
}
