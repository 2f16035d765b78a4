package app.search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchEmptyDataItemBinding
import base.BaseViewHolder2
import y5.NoContentItem
import searchitem.FeedItem

/**
 * Search result row for a place or brand without content: its name and the tip beside it.
 */
class GroupFooterViewHolder private constructor(
    private val binding: SearchEmptyDataItemBinding
) : BaseViewHolder2(binding.root) {

    fun bind(item: FeedItem) {
        // Other data blanks the row, so a reused view shows no earlier text.
        val noContent = item.data as? NoContentItem
        binding.tvContent.text = noContent?.name ?: ""
        binding.tvDesc.text = noContent?.tip ?: ""
    }

    companion object {
        fun create(parent: ViewGroup): GroupFooterViewHolder {
            val binding = SearchEmptyDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupFooterViewHolder(binding)
        }
    }
}
