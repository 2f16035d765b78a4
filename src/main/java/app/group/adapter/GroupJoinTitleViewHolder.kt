/*
 * Wraps an inflated row layout that binds no data: Factory.create inflates
 * item_group_join_title_layout into the parent through StatusBarUtils.inflateView, and release
 * does nothing.
 */
package app.group.adapter

import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class GroupJoinTitleViewHolder(itemView: View) : BaseViewHolder2(itemView) {

    fun release() {
        // no-op
    }

    companion object Factory {
        fun create(parent: ViewGroup): GroupJoinTitleViewHolder {
            val view = StatusBarUtils.inflateView(R.layout.item_group_join_title_layout, parent)
            return GroupJoinTitleViewHolder(view)
        }
    }
}
