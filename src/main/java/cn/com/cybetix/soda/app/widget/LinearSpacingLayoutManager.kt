package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R

/**
 * Spacing for the dialogs' vertical button lists: the first item sits topPadding below the top,
 * and each decorated item gets a lineHeight divider above it, inset by horizontalPadding on both
 * sides. With drawLast a divider also follows the last item.
 */
open class LinearSpacingLayoutManager(
    context: Context,
    private val lineHeight: Int,
    private val drawLast: Boolean,
    private val horizontalPadding: Int,
    private val topPadding: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.dialog_divider_color)
    }

    /**
     * Every item but the first has a divider above it.
     */
    open fun isDecorated(position: Int): Boolean = position > 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) outRect.top = topPadding
        if (isDecorated(position)) outRect.top += lineHeight
        if (drawLast && position == state.itemCount - 1) outRect.bottom = lineHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + horizontalPadding
        val right = parent.width - parent.paddingRight - horizontalPadding
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (isDecorated(position)) {
                val bottom = child.top
                canvas.drawRect(left.toFloat(), (bottom - lineHeight).toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
            if (drawLast && position == state.itemCount - 1) {
                val top = child.bottom
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + lineHeight).toFloat(), paint)
            }
        }
    }
}
