/*
 * Plain divider row. create inflates a fixed layout for the parent and wraps it, and there is no
 * data to bind.
 */
package app.group.adapter

import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class GroupDividerViewHolder(itemView: View) : BaseViewHolder2(itemView) {

    companion object {
        fun create(parent: ViewGroup): GroupDividerViewHolder {
            val view = StatusBarUtils.inflateView(R.layout.item_group_divider_layout, parent)
            // The !! throws if inflateView returns null.
            return GroupDividerViewHolder(view!!)
        }
    }

    fun onRecycled() {
    }
}
