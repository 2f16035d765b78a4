/*
 * Shows hot search words as tags in a FlowTagLayout, fed by the nested BaseAdapter. bind expects
 * FeedItem.data to be a List<SearchHotWord> and hands it to the adapter, which keeps its own list.
 * A tag click looks up the word by position in that list. It then passes the listener a copy of
 * the bound FeedItem whose data is that single word.
 */
package app.search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.HotWordsFlowTagBinding
import app.binding.SearchHotwordsBinding
import searchitem.FeedItem
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.main.search.entity.SearchHotWord
import cn.com.cybetix.soda.app.main.search.view.FlowTagLayout

class SearchHotWordHolder(
    private val binding: SearchHotwordsBinding,
    private val listener: OnItemClickListener<Any?>,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Although this is lazy, init reads it, so the adapter is created along with the holder.
     */
    private val adapter by lazy { TagAdapter() }

    init {
        binding.hotWordsLayout.adapter = adapter
    }

    private var wrapper: FeedItem? = null

    fun bind(wrapper: FeedItem) {
        this@SearchHotWordHolder.wrapper = wrapper
        // Only the List type is checked at runtime; the elements' type is not checked by this
        // cast.
        @Suppress("UNCHECKED_CAST")
        val content = wrapper.data as? List<SearchHotWord>
        if (content != null) {
            // An empty list skips setWords, so the adapter keeps whatever words it held before.
            if (content.isNotEmpty()) {
                adapter.setWords(content)
            }
            // Each bind replaces the tag click listener. This only happens when the data was a
            // list.
            binding.hotWordsLayout.setOnTagClickListener { parent, _, position -> onTagClick(parent, position) }
        }
    }

    private fun onTagClick(parent: FlowTagLayout, position: Int) {
        // getOrNull returns null for a position outside the adapter's list, and then no callback
        // is made.
        val word = adapter.getWords().getOrNull(position)
        if (word != null) {
            // copy keeps the wrapper's other fields and swaps only data for the tapped word.
            listener.onItemClick(layoutPosition, wrapper?.copy(data = word))
        }
    }

    class TagAdapter : BaseAdapter() {

        /**
         * This list is filled by copying from setWords' argument, so later changes to the caller's
         * list don't reach it.
         */
        private val words = ArrayList<SearchHotWord>()

        fun setWords(words: List<SearchHotWord>) {
            this.words.clear()
            this.words.addAll(words)
            notifyDataSetChanged()
        }

        /**
         * This returns the backing list itself, not a snapshot.
         */
        fun getWords(): ArrayList<SearchHotWord> {
            return this.words
        }

        override fun getCount(): Int {
            return words.size
        }

        override fun getItem(position: Int): SearchHotWord {
            return words[position]
        }

        /**
         * The id is just the position, so it changes whenever the words are reordered.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * A recycled convertView is re-bound instead of inflated, and only the word's name is
         * written into it.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val binding: HotWordsFlowTagBinding
            if (convertView == null) {
                val inflater = LayoutInflater.from(parent.context)
                binding = HotWordsFlowTagBinding.inflate(inflater, parent, false)
            } else {
                binding = HotWordsFlowTagBinding.bind(convertView)
            }
            val word = words[position]
            binding.hotWord.text = word.name
            return binding.root
        }
    }

    companion object {

        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>): SearchHotWordHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SearchHotwordsBinding.inflate(inflater, parent, false)
            return SearchHotWordHolder(binding, listener)
        }
    }
}
