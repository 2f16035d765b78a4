/*
 * Shows one line of text from a TextItemModel in the UnJoinTitle layout. Factory.create inflates
 * the binding without attaching it to the parent.
 */
package app.group.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseViewHolder2
import app.binding.UnJoinTitleBinding
import app.group.TextItemModel

class TextViewHolder(private val binding: UnJoinTitleBinding) : BaseViewHolder2(binding.root) {

    /**
     * Holds nothing to free, so calling it has no effect.
     */
    fun release() {}

    fun bindItem(item: TextItemModel?) {
        // A null item sets null text, which clears whatever an earlier binding left.
        binding.unJoinText.text = item?.text
    }

    companion object Factory {
        fun create(parent: ViewGroup): TextViewHolder {
            val binding = UnJoinTitleBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return TextViewHolder(binding)
        }
    }
}
