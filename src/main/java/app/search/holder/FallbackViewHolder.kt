package app.search.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchEmptyDataItemBinding
import base.BaseViewHolder2
import searchitem.TagItem
import searchitem.FeedItem

/**
 * Fallback row of the search list: shows the text of a TagItem row, such as "以下品牌暂无内容".
 */
class FallbackViewHolder private constructor(
    private val binding: SearchEmptyDataItemBinding
) : BaseViewHolder2(binding.root) {

    fun bind(item: FeedItem) {
        // Other data blanks the row, so a reused view shows no earlier text.
        binding.tvContent.text = (item.data as? TagItem)?.text ?: ""
        binding.tvDesc.text = ""
    }

    companion object {
        fun create(parent: ViewGroup): FallbackViewHolder {
            val binding = SearchEmptyDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FallbackViewHolder(binding)
        }
    }
}
