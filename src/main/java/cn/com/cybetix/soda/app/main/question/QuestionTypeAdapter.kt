/*
 * RecyclerView adapter for the category list: position 0 always holds a fixed header, and each
 * later position p shows items[p - 1]. getItemViewType picks the row layout from the bean's level,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder binds it and sets a click
 * that forwards the bean to the listener the activity registers. Both row holders fill their
 * shared question_detail row through QuestionCategoryBinder and differ only in layout; in each,
 * the bean's flags decide whether the level header and the underline are visible.
 */
package cn.com.cybetix.soda.app.main.question

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HardQuestionItemBinding
import app.binding.QuestionTypeEasyItemBinding
import app.binding.SubtitleTipBinding
import app.feed.viewholder.ErrorDataHolder
import app.binding.QuestionItemBinding
import cn.com.cybetix.soda.app.entity.QuestionCategory
import com.bumptech.glide.Glide
import app.question.RegisterQuestionTypeBean

class QuestionTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<RegisterQuestionTypeBean>? = null
    private var onQuestionTypeClickListener: QuestionTypeActivity.OnQuestionTypeClickListener? = null

    fun setOnQuestionTypeClickListener(listener: QuestionTypeActivity.OnQuestionTypeClickListener?) {
        onQuestionTypeClickListener = listener
    }

    /**
     * One extra slot for the header; with null or empty items the count is 1 and only the header
     * shows.
     */
    override fun getItemCount(): Int = (items?.size ?: 0) + 1

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return VIEW_TYPE_HEAD
        // A position with no bean falls back to the header type, which onBindViewHolder leaves
        // unbound.
        val t = getItem(position) ?: return VIEW_TYPE_HEAD
        // Level "A" selects the detail layout; any other value selects the compact one.
        return if (t.level == "A") VIEW_TYPE_DETAIL else VIEW_TYPE_COMPACT
    }

    fun getItem(position: Int): RegisterQuestionTypeBean? {
        // position=0 是标题，从可作数据的下标位 1 开始时用 (position - 1)
        return items?.getOrNull(position - 1)
    }

    fun setItems(list: List<RegisterQuestionTypeBean>?) {
        items = list
        // Every row is rebound, including the header.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
                // The listener is replaced on each bind, so a recycled holder reports the bean it
                // is showing now; a null bean makes the click do nothing.
                holder.itemView.setOnClickListener {
                    if (item != null) {
                        onQuestionTypeClickListener?.onQuestionTypeClick(item)
                    }
                }
            }
            is CompactViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
                holder.itemView.setOnClickListener {
                    if (item != null) {
                        onQuestionTypeClickListener?.onQuestionTypeClick(item)
                    }
                }
            }
            else -> {
                // HeaderViewHolder 不需要绑定
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DETAIL -> DetailViewHolder(parent)
            VIEW_TYPE_COMPACT -> CompactViewHolder(parent)
            VIEW_TYPE_HEAD -> HeaderViewHolder(parent)
            else -> ErrorDataHolder.createListItem(parent)
        }
    }

    class HeaderViewHolder(
        parent: ViewGroup,
        private val binding: SubtitleTipBinding =
            SubtitleTipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The header text is set once at creation, so binding never touches it.
            binding.subtitle1.text = "选一个擅长的分类"
            binding.subtitle2.text = "仅需30秒完成答题即可进入Soda"
        }
    }


    class DetailViewHolder(
        parent: ViewGroup,
        private val binding: QuestionTypeEasyItemBinding =
            QuestionTypeEasyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RegisterQuestionTypeBean?) {
            if (item == null) return
            // The level description and name show only on a group's first row, so each parent's
            // name appears once above its categories.
            binding.tvHardDes.visibility = if (item.isFirst) View.VISIBLE else View.GONE
            binding.tvHardLeave.visibility = if (item.isFirst) View.VISIBLE else View.GONE
            // The underline marks the last row of each parent group.
            binding.vUnderLine.visibility = if (item.isShowUnderLine) View.VISIBLE else View.GONE
            if (item.isFirst) binding.tvHardLeave.text = item.categoryLevelName
            QuestionCategoryBinder.bind(binding.questionDetail, item.questionCategory)
        }
    }

    class CompactViewHolder(
        parent: View,
        private val binding: HardQuestionItemBinding = HardQuestionItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RegisterQuestionTypeBean?) {
            if (item == null) return

            // Same flag rules as DetailViewHolder, applied to the compact layout's views.
            binding.hardDesText.visibility = if (item.isFirst) View.VISIBLE else View.GONE
            binding.hardLeaveText.visibility = if (item.isFirst) View.VISIBLE else View.GONE
            binding.underline.visibility = if (item.isShowUnderLine) View.VISIBLE else View.GONE

            if (item.isFirst) {
                binding.hardLeaveText.text = item.categoryLevelName
            }

            QuestionCategoryBinder.bind(binding.questionDetail, item.questionCategory)
        }
    }

    companion object {
        private const val VIEW_TYPE_HEAD = 1
        /**
         * 1 shl 1 is 2, so the three types are 1, 2 and 3 and never collide.
         */
        private const val VIEW_TYPE_DETAIL = 1 shl 1
        private const val VIEW_TYPE_COMPACT = 3
    }
}

/** Fills the shared question_detail row (icon, Chinese title, English title) from a category. */
object QuestionCategoryBinder {

    /**
     * Used by both row holders; Glide.with(view) ties the image load to that view, so the icon
     * comes from categoryPicUrl while the title is set from name and the subtitle from nameEn.
     */
    fun bind(binding: QuestionItemBinding, category: QuestionCategory) {
        binding.tvQuestionTitle.text = category.name
        binding.tvEnTitle.text = category.nameEn
        Glide.with(binding.ivQuestionType).load(category.categoryPicUrl).into(binding.ivQuestionType)
    }
}
