package app.search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchEmptyDataItemBinding
import base.BaseViewHolder2
import searchitem.PoiItem
import searchitem.FeedItem

/**
 * Title row above a group of place results; shows the group's title.
 */
class GroupFooterViewHolder private constructor(
    private val binding: SearchEmptyDataItemBinding
) : BaseViewHolder2(binding.root) {

    fun bind(item: FeedItem) {
        // Other data blanks the row, so a reused view shows no earlier text.
        binding.tvContent.text = (item.data as? PoiItem)?.id ?: ""
        binding.tvDesc.text = ""
    }

    companion object {
        fun create(parent: ViewGroup): GroupFooterViewHolder {
            val binding = SearchEmptyDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupFooterViewHolder(binding)
        }
    }
}
