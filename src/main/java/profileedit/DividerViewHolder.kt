/*
 * Holds a static divider row in the profile edit list. create inflates its layout into the parent,
 * and the row has no binding or click handling.
 */
package profileedit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object Factory {
        fun create(parent: ViewGroup): DividerViewHolder {
            return DividerViewHolder(
                    StatusBarUtils.inflateView(R.layout.profile_edit_divider_list_item, parent))
        }
    }
}
