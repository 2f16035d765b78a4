package app.search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchEmptyDataItemBinding
import base.BaseViewHolder2
import y5.SectionTitleItem
import searchitem.FeedItem

/**
 * Section title row of the search list, such as "热门搜索".
 */
class GroupHeaderViewHolder private constructor(
    private val binding: SearchEmptyDataItemBinding
) : BaseViewHolder2(binding.root) {

    fun bind(item: FeedItem) {
        // Other data blanks the row, so a reused view shows no earlier text.
        binding.tvContent.text = (item.data as? SectionTitleItem)?.title ?: ""
        binding.tvDesc.text = ""
    }

    companion object {
        fun create(parent: ViewGroup): GroupHeaderViewHolder {
            val binding = SearchEmptyDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupHeaderViewHolder(binding)
        }
    }
}
