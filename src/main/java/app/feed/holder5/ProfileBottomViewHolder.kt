/*
 * Holds the static bottom row of a profile list: create inflates its fixed layout into the parent,
 * and the holder binds no data and handles no clicks.
 */
package app.feed.holder5

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class ProfileBottomViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): ProfileBottomViewHolder {
            return ProfileBottomViewHolder(
                StatusBarUtils.inflateView(R.layout.profile_bottom_list_item, parent)
            )
        }
    }
}
