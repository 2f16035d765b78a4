/*
 * Shows the feed summary in a list row and hides the TextView entirely when the text is empty, so
 * the row takes no space.
 */
package app.feed.holder4

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedDetailSummaryItemBinding
import app.util.StringUtils

internal class DescriptionViewHolder(
    private val binding: FeedDetailSummaryItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // 内容简介选中文字的底色
        val color = Color.parseColor("#E1E1E1")
        // This is set once at construction, since a recycled holder keeps its TextView.
        binding.tvSummary.setHighlightColor(color)
    }

    fun bindText(text: String?) {
        // Setting visibility in both branches stops a recycled row from staying hidden or keeping
        // stale text.
        if (StringUtils.isEmpty(text)) {
            binding.tvSummary.visibility = View.GONE
        } else {
            binding.tvSummary.visibility = View.VISIBLE
            // The `?: ""` only takes effect if StringUtils.isEmpty lets a null through.
            binding.tvSummary.setText(text ?: "", TextView.BufferType.NORMAL)
        }
    }

    companion object {
        fun create(parent: ViewGroup): DescriptionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedDetailSummaryItemBinding.inflate(inflater, parent, false)
            return DescriptionViewHolder(binding)
        }
    }
}
