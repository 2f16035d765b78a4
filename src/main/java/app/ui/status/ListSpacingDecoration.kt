/*
 * Adds offsets that space out the items of a list laid out by a LinearLayoutManager. Each item
 * gets spacing on its trailing side, while the first item's leading side and the last item's
 * trailing side get edgeSpacing.
 */
package app.ui.status

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListSpacingDecoration @JvmOverloads constructor(
        private val spacing: Int,
        private val edgeSpacing: Int = 0) : RecyclerView.ItemDecoration() {
    private var orientation = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The orientation is read from the layout manager only once, on the first call. The cast
        // throws if the layout manager is not a LinearLayoutManager.
        if (orientation == -1) {
            orientation = (parent.layoutManager as LinearLayoutManager).orientation
        }
        val position = parent.getChildLayoutPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        if (itemCount > 0) {
            if (orientation == RecyclerView.VERTICAL) {
                when (position) {
                    0 -> {
                        outRect.top = edgeSpacing
                        outRect.bottom = spacing
                    }
                    // A one-item list matches 0 first, so its only item gets edgeSpacing on top
                    // and spacing below.
                    itemCount - 1 -> outRect.bottom = edgeSpacing
                    else -> outRect.bottom = spacing
                }
            } else {
                when (position) {
                    0 -> {
                        outRect.left = edgeSpacing
                        outRect.right = spacing
                    }
                    itemCount - 1 -> outRect.right = edgeSpacing
                    else -> outRect.right = spacing
                }
            }
        }
    }
}
