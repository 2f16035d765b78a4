package app.ui.status

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider after each item for which isShowItemDivider returns true, and reserves the
 * matching space in getItemOffsets. In a VERTICAL list the dividers are horizontal lines below
 * items; otherwise they are vertical lines to the right of items.
 */
class DividerItemDecoration(
    context: Context,
    private var orientation: Int,
    // decides for an adapter position whether its item gets a divider
    private val isShowItemDivider: (position: Int) -> Boolean
) : RecyclerView.ItemDecoration() {
    companion object {
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }

    private var divider: Drawable? = null

    /**
     * Bounds of the divider. This is just a reused [android.graphics.Rect] used to save
     * allocations.
     */
    private val bounds = Rect()

    fun setDrawable(drawable: Drawable) {
        divider = drawable
    }

    init {
        val array = context.obtainStyledAttributes(ATTRS)
        // The theme's listDivider is the default. If it is null, no offsets are reserved and
        // nothing is drawn until setDrawable supplies a drawable.
        if(array.getDrawable(0).also { divider=it } == null) {
            //android.R.attr.listDivider was not set in the theme used for this DividerItemDecoration. 
            //Please set that attribute all call setDrawable()
            Log.w(
                "DividerItem",
                "@android:attr/listDivider was not " + "set in the theme used for this "
                        + "DividerItemDecoration. Please set that attribute all call setDrawable()")
        }
        // The TypedArray is recycled once the drawable has been read.
        array.recycle()
    }

    /**
     * Draws horizontal divider for [VERTICAL] [RecyclerView]
     *
     * @param canvas - Canvas to draw dividers
     * @param parent - The RecyclerView to which the ItemDecoration has been applied
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides. 
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // This can be RecyclerView.NO_POSITION (-1) for a child being removed, so the
            // predicate must accept -1.
            val position = parent.getChildAdapterPosition(child)
            if (isShowItemDivider(position)) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val divider = divider
                if (divider != null) {
                    // The divider sits at the bottom of the item's bounds including margins and
                    // decoration, and it follows translationY while items animate. For example,
                    // bottom 200 with intrinsicHeight 2 paints rows 198 to 200.
                    val bottom = bounds.bottom + Math.round(child.translationY)
                    val top = bottom - divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
            }
        }
        canvas.restore()
    }

    /**
     *
     * Draws vertical divider for [HORIZONTAL] [RecyclerView]
     * @param canvas - Canvas to draw dividers
     * @param parent - The RecyclerView to which the ItemDecoration has been applied
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom)
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (isShowItemDivider(parent.getChildAdapterPosition(child))) {
                // onDraw has already checked that layoutManager is non-null.
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                val divider = divider
                if (divider != null) {
                    // This mirrors the vertical case: the right edge of the bounds is shifted by
                    // translationX, and the divider's width is taken leftward from it.
                    val right = bounds.right + Math.round(child.translationX)
                    val left = right - divider.intrinsicWidth
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
            }
        }
        canvas.restore()
    }

    /**
     * @param outRect - rectangle to be modified to identify the divider's bounds
     * @param view - the child view for which to identify the divider bounds
     * @param parent - the RecyclerView to which the ItemDecoration has been applied
     * @param state - The current RecyclerView.State of the RecyclerView
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val divider = divider
        // The offsets must agree with what the draw methods paint. If no divider is drawn for an
        // item, no space is reserved for it either.
        if (divider == null || !isShowItemDivider(position)) {
            outRect.set(0, 0, 0, 0)
        } else {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, divider.intrinsicHeight)
            } else {
                outRect.set(0, 0, divider.intrinsicWidth, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The drawing is skipped without a layout manager or a drawable, which matches the zero
        // offsets in that case.
        if (parent.layoutManager != null && divider != null) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawHorizontal(canvas, parent)
            } else {
                drawVertical(canvas, parent)
            }
        }
    }
}
