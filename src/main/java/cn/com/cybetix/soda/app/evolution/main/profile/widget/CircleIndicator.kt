/*
 * Draws a row or column of dots, one per adapter item of the attached RecyclerView, positioned
 * from that RecyclerView's size and padding. Each dot's fill alpha lives in dotAlphas, built on
 * the first draw with a nonzero item count: currentItem starts fully opaque and the rest start at
 * DEFAULT_UNSELECT_ALPHA. After that, alphas change only through setDotAlpha. transformItem calls
 * it for each page as the scroll view reports offsets, so the dots fade with scrolling.
 * setPageTransformer stores another transformer and returns this view, which the caller installs
 * so that both run.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import org.jetbrains.anko.dip

/**
 * Draws one dot per adapter item of the attached RecyclerView. As an item transformer, it fades each
 * dot by its page's offset and passes every call on to the wrapped transformer first.
 */
class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : View(context, attrs, defStyleAttr, defStyleRes), DiscreteScrollItemTransformer {

    companion object {
        const val HORIZONTAL = LinearLayout.HORIZONTAL
        const val VERTICAL = LinearLayout.VERTICAL

        const val DEFAULT_INDICATOR_WIDTH = 3
        /**
         * As ARGB ints, -0x1 is opaque white and -0x1000000 is opaque black.
         */
        const val DEFAULT_COLOR = -0x1
        const val DEFAULT_UNSELECT_COLOR = -0x1000000
        /**
         * 76 ≈ 0.3 × 255, the same floor transformItem reaches at |position| = 1.
         */
        const val DEFAULT_UNSELECT_ALPHA = 76
    }

    private val unselectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var recyclerView: RecyclerView? = null
    /**
     * Null until onDraw first sees items, and until then setDotAlpha changes nothing. Its size is
     * fixed at that first count.
     */
    private var dotAlphas: Array<Int?>? = null
    private var currentItem = 0
    private var pageTransformer: DiscreteScrollItemTransformer? = null

    private var orientation: Int = 0
    private var radius = 0F
    private var selectedAlpha = 255
    private var centered = false
    private var snap = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator, defStyleAttr, 0)
        centered = typedArray.getBoolean(R.styleable.CircleIndicator_centered, true)
        orientation = typedArray.getInt(R.styleable.CircleIndicator_android_orientation, HORIZONTAL)

        fillPaint.apply {
            style = Paint.Style.FILL
            color = typedArray.getColor(R.styleable.CircleIndicator_fillColor, DEFAULT_COLOR)
        }

        unselectPaint.apply {
            color = typedArray.getColor(R.styleable.CircleIndicator_unselectColor, DEFAULT_UNSELECT_COLOR)
        }

        // Defaults to 3dp; every dot, selected or not, is drawn with this radius.
        radius = typedArray.getDimension(R.styleable.CircleIndicator_radius, dip(DEFAULT_INDICATOR_WIDTH).toFloat())

        snap = typedArray.getBoolean(R.styleable.CircleIndicator_snap, false)

        val background = typedArray.getDrawable(R.styleable.CircleIndicator_android_background)
        if (background != null) {
            setBackground(background)
        }

        typedArray.recycle()
    }

    /**
     * Length along the dots: padding + count·2r + (count−1)·2r + 1. For r = 6 and count = 3, that
     * is 36 + 24 + 1 = 61 plus padding. With no RecyclerView, it uses the spec size.
     */
    private fun measureHorizontal(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)

        if (mode == MeasureSpec.EXACTLY) {
            return size
        }

        recyclerView?.let { rv ->
            val count = rv.adapter?.itemCount ?: 0
            val dotDiameter = 2*radius

            var result = ((paddingLeft + paddingRight) + count*dotDiameter + (count-1)*dotDiameter + 1).toInt()
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size)
            }

            return result
        }

        return size
    }

    /**
     * Cross-axis thickness is one diameter plus padding plus 1; for example, r = 6 gives 13 plus
     * padding. AT_MOST caps it at the spec size.
     */
    private fun measureVertical(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var size = MeasureSpec.getSize(measureSpec)

        if (mode == MeasureSpec.EXACTLY) {
            return size
        }

        var result = (2*radius + paddingTop + paddingBottom + 1).toInt()
        if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, size)
        }

        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == HORIZONTAL)
            // Along-axis length comes from measureHorizontal and cross-axis from measureVertical,
            // so VERTICAL swaps which spec each one receives.
            setMeasuredDimension(measureHorizontal(widthMeasureSpec), measureVertical(heightMeasureSpec))
        else
            setMeasuredDimension(measureVertical(widthMeasureSpec), measureHorizontal(heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        recyclerView?.let { rv ->
            val count = rv.adapter?.itemCount ?: 0

            if (count == 0) {
                return
            }

            // Built once. currentItem and selectedAlpha are read only here, so setCurrentItem
            // after the first draw does not move the highlighted dot.
            if (dotAlphas == null) {
                val initAlphas = arrayOfNulls<Int>(count)
                for (i in 0 until count) {
                    initAlphas[i] = DEFAULT_UNSELECT_ALPHA
                }

                initAlphas[currentItem] = selectedAlpha

                dotAlphas = initAlphas
            }

            var length: Int
            var startPadding: Int
            var endPadding: Int
            var crossOffset: Int

            // Positions come from the RecyclerView's width or height and padding, not this view's,
            // so the dots line up with the list only when both share the same size and origin
            // along the dot axis.
            if (orientation == HORIZONTAL) {
                length = rv.width
                startPadding = rv.paddingLeft
                endPadding = rv.paddingRight
                crossOffset = rv.paddingTop
            } else {
                length = rv.height
                startPadding = rv.paddingTop
                endPadding = rv.paddingBottom
                crossOffset = rv.paddingLeft
            }

            // Center-to-center spacing is two diameters (a dot, then a gap of the same size),
            // matching measureHorizontal.
            val pitch = 4*radius
            val radiusWithPadding = crossOffset + radius
            var startOffset = startPadding + radius

            // For length 300, no padding, count 3 and r = 6: pitch is 24, halfContent 150 and
            // halfRow 36. startOffset is then 6 + 114 = 120, so centers fall at 120, 144 and 168.
            if (centered) {
                val halfContent = (length - startPadding - endPadding)/2F
                val halfRow = count*pitch/2F
                startOffset += halfContent - halfRow
            }

            for (i in 0 until count) {
                val dotPosition = i*pitch + startOffset
                val cx: Float
                val cy: Float
                if (orientation == HORIZONTAL) {
                    cx = dotPosition
                    cy = radiusWithPadding
                } else {
                    cx = radiusWithPadding
                    cy = dotPosition
                }

                // The unselected color is drawn under each dot as a base and skipped when that
                // paint is fully transparent. The fill on top uses the dot's own alpha.
                if (unselectPaint.alpha > 0) {
                    canvas.drawCircle(cx, cy, radius, unselectPaint)
                }

                // Indices past the array, for example after the adapter grows, get alpha 0, so
                // only the base circle shows.
                fillPaint.alpha = dotAlphas?.getOrNull(i) ?: 0
                canvas.drawCircle(cx, cy, radius, fillPaint)
            }
        }
    }

    override fun transformItem(page: View?, position: Float) {
        if (page != null) {
            pageTransformer?.transformItem(page, position)

            // Maps |position| linearly onto 0.3 to 1 of full alpha: position 0 gives 255, ±0.5
            // gives 165 and ±1 gives 76.
            val px1 = 1f - Math.abs(position)
            val positionOffset = px1*0.7f + 0.3f
            // Without a RecyclerView the index is -1, which setDotAlpha ignores; the wrapped
            // transformer above still runs.
            val curIndex = recyclerView?.getChildLayoutPosition(page) ?: -1

            setDotAlpha(curIndex, (positionOffset*255).toInt())
        }
    }

    fun setOrientation(orientation: Int) {
        if (orientation == HORIZONTAL || orientation == VERTICAL) {
            this@CircleIndicator.orientation = orientation
            requestLayout()
        } else {
            throw IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.")
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this@CircleIndicator.recyclerView = recyclerView
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    fun setCentered(centered: Boolean) {
        this@CircleIndicator.centered = centered
        invalidate()
    }

    /**
     * Out-of-range positions are dropped, but a redraw is still requested whenever the array
     * exists.
     */
    fun setDotAlpha(position: Int, alpha: Int) {
        dotAlphas?.let { da ->
            if (position >= 0 && position < da.size) {
                da[position] = alpha
            }
            invalidate()
        }
    }

    fun setCurrentItem(currentItem: Int) {
        this@CircleIndicator.currentItem = currentItem
        selectedAlpha = 255
    }

    /**
     * Returns this indicator, not the argument, so the caller registers the indicator and it
     * forwards each call to transformer.
     */
    fun setPageTransformer(transformer: DiscreteScrollItemTransformer): DiscreteScrollItemTransformer {
        this@CircleIndicator.pageTransformer = transformer
        return this@CircleIndicator
    }
}
