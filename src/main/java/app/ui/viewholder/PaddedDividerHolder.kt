/*
 * Divider row on the same layout as DividerHolder that keeps the layout's own height and only
 * applies a background color.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.view.ViewBackgroundHelper

class PaddedDividerHolder(itemView: View, backgroundColor: Int) : RecyclerView.ViewHolder(itemView) {
    init {
        ViewBackgroundHelper.setBackgroundColor(itemView, backgroundColor)
    }

    companion object Factory {
        /**
         * The default 0 is passed on unchanged; as an ARGB color it is fully transparent.
         */
        fun create(parent: ViewGroup, backgroundColor: Int = 0): PaddedDividerHolder {
            val itemView = StatusBarUtils.inflateView(R.layout.divider_16_item, parent)
            return PaddedDividerHolder(itemView, backgroundColor)
        }
    }
}
