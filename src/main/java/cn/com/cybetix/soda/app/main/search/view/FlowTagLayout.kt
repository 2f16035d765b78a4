/*
 * Shows the views of a BaseAdapter as tags that wrap onto new lines. Setting the adapter registers
 * a DataSetObserver, and every data change rebuilds all children through reloadViews, passing the
 * old child at the same position back to getView for reuse. onMeasure and onLayout apply the same
 * wrap rule, so the lines that are placed match the measured height. Children must carry
 * MarginLayoutParams because both passes cast to them.
 */
package cn.com.cybetix.soda.app.main.search.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Lays out the views of its adapter as tags, left to right, starting a new line when the next tag
 * does not fit the width. A tap on a tag is reported with the tag's adapter position.
 */
class FlowTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var onTagClickListener: ((parent: FlowTagLayout, view: View, position: Int) -> Unit)? = null

    /**
     * Both a change and an invalidation rebuild every child, not just the affected ones.
     */
    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            reloadViews()
        }

        override fun onInvalidated() {
            reloadViews()
        }
    }

    var adapter: BaseAdapter? = null
        set(value) {
            // Unregistering first means a replaced adapter's notifications no longer rebuild this
            // layout.
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            reloadViews()
        }

    fun setOnTagClickListener(listener: (parent: FlowTagLayout, view: View, position: Int) -> Unit) {
        onTagClickListener = listener
    }

    private fun reloadViews() {
        val adapter = adapter
        // The old children are collected before removeAllViews so each can be offered to getView
        // as the convertView for the same position; when the count shrinks, the extra ones are
        // dropped.
        val oldViews = (0 until childCount).map { getChildAt(it) }
        removeAllViews()
        if (adapter == null) return
        for (position in 0 until adapter.count) {
            val view = adapter.getView(position, oldViews.getOrNull(position), this)
            // position is a fresh val on each iteration, so each listener reports its own tag's
            // index.
            view.setOnClickListener { v -> onTagClickListener?.invoke(this, v, position) }
            addView(view)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an UNSPECIFIED width nothing ever wraps, and all tags go on one line.
        val maxLineWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The lineWidth > 0 check puts a tag wider than the whole line alone on its own line
            // instead of leaving an empty line. Example: with maxLineWidth 300 and tags 120, 120
            // and 100 wide, the third reaches 340 and wraps, giving usedWidth 240 and two line
            // heights.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
        }
        usedWidth = maxOf(usedWidth, lineWidth)
        usedHeight += lineHeight
        // Unless the width is EXACTLY, the layout's width is its widest line plus padding.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else usedWidth + paddingLeft + paddingRight
        val height = resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // Mirrors the wrap test in onMeasure; x > paddingLeft plays the role of lineWidth > 0.
            if (x > paddingLeft && x + childWidth > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            lineHeight = maxOf(lineHeight, childHeight)
        }
    }

    /**
     * These overrides make added children get MarginLayoutParams, which the casts in onMeasure and
     * onLayout rely on.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
