/*
 * Builds a divider row for the search list by inflating a fixed layout into the given parent; the
 * holder has no bind method and carries no data.
 */
package app.search.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

/**
 * 分割线 ViewHolder
 *
 * 无数据绑定，内部无需 item 引用
 */
class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): DividerViewHolder {
            return DividerViewHolder(
                StatusBarUtils.inflateView(R.layout.search_feed_divider_list_item, parent)
            )
        }
    }
}
