/*
 * Shows a recommended-words card: a title over a flow layout of word tags supplied by the nested
 * WordAdapter. The background is chosen once, from the dark-mode resource flag. bindCard sets the
 * title and fills the adapter when the card has words. It also installs a tag click listener that
 * maps the tapped position back to a RecommendWord and forwards it, with the row's position, to
 * the OnItemClickListener.
 */
package app.feed.holder6

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import app.binding.FeedRecommendWordsLayoutBinding
import app.binding.HotWordsFlowTagBinding
import app.ui.viewholder.OnItemClickListener
import base.BaseBannerHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendWord
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendWordCard
import cn.com.cybetix.soda.app.utils.ColorUtils
import theme.ComponentHolder
import app.view.ViewBackgroundHelper

class RecommendWordHolder(
    private val binding: FeedRecommendWordsLayoutBinding,
    listener: OnItemClickListener<Any?>?
) : BaseBannerHolder(binding.root) {
    private val listener: OnItemClickListener<Any?>?
    private val adapter: Lazy<WordAdapter> = lazy { WordAdapter() }
    private val isDarkMode: Boolean

    init {
        this.listener = listener
        // Read once here; the background picked below is never recomputed during the holder's
        // life.
        isDarkMode = itemView.getResources().getBoolean(R.bool.isDark)

        // Solid background in dark mode, gradient otherwise
        if (isDarkMode) {
            ViewBackgroundHelper.setBackgroundColor(itemView, Color.BLACK)
        } else {
            itemView.background = ComponentHolder.gradient("#595c65", "#2a2c30")
        }
        binding.flowTagLayout.adapter = wordAdapter
    }

    public override fun recycle() {
    }

    fun bindCard(card: RecommendWordCard?) {
        binding.title.setText(
            if (card == null || card.title.isNullOrEmpty()) "在这些类型中 找你感兴趣的" else card.title
        )
        if (card != null) {
            val words = card.recommendWords
            // A null or empty word list leaves the adapter untouched, so it keeps the words from
            // any earlier bind.
            if (!(words == null || words.isEmpty())) {
                wordAdapter.setWords(words)
            }
        }
        binding.flowTagLayout.setOnTagClickListener({ _, _, position ->
            val word: RecommendWord? = wordAdapter.getWords().getOrNull(position)
            if (word != null) {
                listener?.onItemClick(layoutPosition, word)
            }
        })
    }

    private val wordAdapter: WordAdapter
        get() = adapter.value

    companion object Factory {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): RecommendWordHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedRecommendWordsLayoutBinding.inflate(inflater, parent, false)
            return RecommendWordHolder(binding, listener)
        }
    }

    class WordAdapter : BaseAdapter() {
        private val words: ArrayList<RecommendWord?> = ArrayList<RecommendWord?>()

        override fun getItem(position: Int): RecommendWord? {
            return this.words.getOrNull(position)
        }

        /**
         * Returns the live backing list, so changing it directly skips notifyDataSetChanged.
         */
        fun getWords(): ArrayList<RecommendWord?> {
            return words
        }

        /**
         * Copies the given elements into the adapter's own list, so later changes to the caller's
         * list are not seen.
         */
        fun setWords(words: List<RecommendWord?>) {
            this.words.clear()
            this.words.addAll(words)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return words.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var binding: HotWordsFlowTagBinding
            var itemView: View?
            if (convertView == null) {
                val inflater = LayoutInflater.from(parent.context)
                binding = HotWordsFlowTagBinding.inflate(inflater, parent, false)
                itemView = binding.getRoot()
            } else {
                // A recycled tag view is rebound rather than inflated again. Its background, text
                // colour and text are all reset below, so nothing carries over from its earlier
                // word.
                binding = HotWordsFlowTagBinding.bind(convertView)
                itemView = convertView
            }
            val word: RecommendWord? = words.getOrNull(position)
            val context = itemView.context
            ViewBackgroundHelper.setBackgroundColor(
                binding.hotWord,
                ColorUtils.withAlpha(ContextCompat.getColor(context, R.color.day_ff_night_22), 178)
            )
            binding.hotWord.setTextColor(
                ContextCompat.getColor(
                    binding.hotWord.context,
                    R.color.hot_words_text_color
                )
            )
            binding.hotWord.setText(word?.getName() ?: "")
            return itemView
        }
    }
}
