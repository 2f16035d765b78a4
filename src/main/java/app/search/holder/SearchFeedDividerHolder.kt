/*
 * Wraps the inflated search_feed_head_divider_list_item layout in a view holder that has no
 * binding or click logic. create inflates that layout into the given parent.
 */
package app.search.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

/**
 * 描述： Search Feed Divider Holder
 */
class SearchFeedDividerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {

        fun create(parent: ViewGroup): SearchFeedDividerHolder {
            val itemView = StatusBarUtils.inflateView(R.layout.search_feed_head_divider_list_item, parent)
            return SearchFeedDividerHolder(itemView)
        }
    }
}
