/*
 * Keeps the last bound bean so a tap can hand it to the listener. A tap is ignored while the bean
 * is loading; otherwise it notifies the listener and rebinds the same bean. The nested Factory
 * builds the holder, and the companion exposes it as a static field for Java callers.
 */
package app.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCenterLoadMoreBinding
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicShowHelpBean

/**
 * Row in the middle of a comment list that loads the comments hidden behind it. While its bean is
 * loading it shows the spinner and ignores taps.
 */
class CenterLoadMoreViewHolder(
    private val binding: ItemCenterLoadMoreBinding,
    private val listener: OnLoadMoreListener?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until bound; a tap before then does nothing.
     */
    private var item: TopicShowHelpBean.LoadMoreBean? = null

    init {
        itemView.setOnClickListener {
            val bean = item
            // The isLoading check keeps repeated taps from requesting the same hidden comments
            // twice.
            if (bean != null && !bean.isLoading) {
                listener?.onLoadMore(bean)
                // The rebind happens after the listener, so a change the listener makes to
                // isLoading shows at once, without waiting for the adapter.
                bind(bean)
            }
        }
    }

    fun bind(item: TopicShowHelpBean.LoadMoreBean) {
        this.item = item
        // Exactly one of the spinner and the text is visible at a time.
        binding.pbProgress.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        binding.tvMoreComment.visibility = if (item.isLoading) View.GONE else View.VISIBLE
    }

    interface OnLoadMoreListener {
        fun onLoadMore(item: TopicShowHelpBean.LoadMoreBean?)
    }

    object Factory {
        fun create(parent: ViewGroup, listener: OnLoadMoreListener?): CenterLoadMoreViewHolder {
            val binding = ItemCenterLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CenterLoadMoreViewHolder(binding, listener)
        }
    }

    companion object {
        @JvmField
        val factory = Factory
    }
}
