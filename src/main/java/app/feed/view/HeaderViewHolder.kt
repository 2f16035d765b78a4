/*
 * Holds the visitor feed header row and binds no data. Factory.create inflates
 * feed_visitor_header_list_item for the parent through StatusBarUtils.
 */
package app.feed.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

// 仅适用于feed_visitor_header_list_item
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object Factory {
        fun create(parent: ViewGroup): HeaderViewHolder {
            val view: View = StatusBarUtils.inflateView(
                R.layout.feed_visitor_header_list_item, parent
            )
            return HeaderViewHolder(view)
        }
    }
}
