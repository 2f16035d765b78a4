/*
 * Loading-indicator row that only inflates the loading layout; it carries no data and has no bind
 * step.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class LoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object Factory {
        fun create(parent: ViewGroup): LoadingHolder {
            val itemView = StatusBarUtils.inflateView(R.layout.loading_list_item, parent)
            return LoadingHolder(itemView)
        }
    }
}
