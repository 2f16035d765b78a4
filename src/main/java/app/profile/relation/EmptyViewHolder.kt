/*
 * Holds the empty-list row of the profile relation list, inflated from
 * profile_relation_empty_list_item through StatusBarUtils. The private constructor leaves create
 * as the only way to build one.
 */
package app.profile.relation

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

internal class EmptyViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            val view =
                StatusBarUtils.inflateView(R.layout.profile_relation_empty_list_item, parent)
            return EmptyViewHolder(
                view
            )
        }
    }
}
