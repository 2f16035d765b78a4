/*
 * Fixed-height divider row: inflates the divider layout, paints the given background color and
 * forces the height to 10dp whatever the layout declares.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import density.DensityUtils
import app.view.ViewBackgroundHelper

class DividerHolder(itemView: View, backgroundColor: Int) : RecyclerView.ViewHolder(itemView) {
    init {
        ViewBackgroundHelper.setBackgroundColor(itemView, backgroundColor)
        // Relies on the inflated view already having layout params; at density 3 the 10dp becomes
        // 30 pixels.
        val lp = itemView.layoutParams
        lp.height = DensityUtils.dpToPx(itemView, 10)
        itemView.layoutParams = lp
    }

    companion object Factory {
        fun create(parent: ViewGroup, backgroundColor: Int): DividerHolder {
            val itemView = StatusBarUtils.inflateView(R.layout.divider_16_item, parent)
            return DividerHolder(itemView, backgroundColor)
        }
    }
}
