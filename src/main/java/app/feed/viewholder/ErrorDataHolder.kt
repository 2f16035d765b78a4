/*
 * Supplies view holders for rows that show an error state; each factory inflates one fixed layout
 * into the given parent and wraps it, and the holder binds no data afterwards.
 */
package app.feed.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class ErrorDataHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The three factories differ only in the layout resource, so the caller picks the variant by
     * layout alone.
     */
    companion object Factory {

        fun createListItem(parent: ViewGroup): ErrorDataHolder {
            val view = StatusBarUtils.inflateView(R.layout.error_data_list_item, parent)
            return ErrorDataHolder(view)
        }

        fun createHorizontalListItem(parent: ViewGroup): ErrorDataHolder {
            val view = StatusBarUtils.inflateView(R.layout.error_data_horizontal_list_item, parent)
            return ErrorDataHolder(view)
        }

        fun createMatchListItem(parent: ViewGroup): ErrorDataHolder {
            val view = StatusBarUtils.inflateView(R.layout.error_data_match_list_item, parent)
            return ErrorDataHolder(view)
        }
    }
}
