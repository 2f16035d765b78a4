/*
 * Keeps one pixel offset as the selected position and derives everything from it. onDraw places
 * tick i at centre + i × lineSpaceWidth − offset, drags shift the offset, and updateValue turns
 * the offset back into a value. XML attributes, when present, replace the defaults before the
 * paints and the starting offset are set up. setValue swaps in a new range and selection and
 * recomputes the offset.
 */
package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import cn.com.cybetix.soda.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Horizontal ruler: ticks from minValue to maxValue every perValue, dragged sideways under a fixed
 * centre selector. Every tenth tick is long and labelled, every fifth is middle-sized. The value
 * under the centre snaps to a tick when the finger lifts and is reported to the listener.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives the value under the centre each time it changes, during drags as well as after the
     * snap.
     */
    fun interface OnValueChangeListener {
        fun onValueChange(value: Float)
    }

    /**
     * These are defaults kept when no attribute set is given or an attribute is absent; the
     * lengths are in pixels, converted from dp.
     */
    private var alphaEnable = true
    private var lineColor = Color.GRAY
    private var lineMaxHeight = dp(40f)
    private var lineMidHeight = dp(30f)
    private var lineMinHeight = dp(20f)
    private var lineSpaceWidth = dp(10f)
    private var lineWidth = dp(2f)
    private var textMarginTop = dp(10f)
    private var minValue = 0f
    private var maxValue = 100f
    private var perValue = 1f
    private var selectorValue = 50f

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    private var listener: OnValueChangeListener? = null
    /** Offset in pixels of the selected position from the minValue tick. */
    private var offset = 0f
    /**
     * Finger x at the previous event, so each move shifts the offset by only the distance
     * travelled since then.
     */
    private var lastX = 0f

    init {
        textPaint.color = Color.BLACK
        textPaint.textSize = sp(14f)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RulerView)
            alphaEnable = a.getBoolean(R.styleable.RulerView_alphaEnable, alphaEnable)
            lineColor = a.getColor(R.styleable.RulerView_lineColor, lineColor)
            lineMaxHeight = a.getDimension(R.styleable.RulerView_lineMaxHeight, lineMaxHeight)
            lineMidHeight = a.getDimension(R.styleable.RulerView_lineMidHeight, lineMidHeight)
            lineMinHeight = a.getDimension(R.styleable.RulerView_lineMinHeight, lineMinHeight)
            lineSpaceWidth = a.getDimension(R.styleable.RulerView_lineSpaceWidth, lineSpaceWidth)
            lineWidth = a.getDimension(R.styleable.RulerView_lineWidth, lineWidth)
            minValue = a.getFloat(R.styleable.RulerView_minValue, minValue)
            maxValue = a.getFloat(R.styleable.RulerView_maxValue, maxValue)
            perValue = a.getFloat(R.styleable.RulerView_perValue, perValue)
            selectorValue = a.getFloat(R.styleable.RulerView_selectorValue, selectorValue)
            textPaint.color = a.getColor(R.styleable.RulerView_textColor, textPaint.color)
            textMarginTop = a.getDimension(R.styleable.RulerView_textMarginTop, textMarginTop)
            textPaint.textSize = a.getDimension(R.styleable.RulerView_textSize, textPaint.textSize)
            a.recycle()
        }
        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        // This is computed after the attributes are read, so the start position uses the final
        // range and spacing.
        offset = offsetOf(selectorValue)
    }

    /**
     * Sets the selected value and the range: ticks run from minValue to maxValue, one every
     * perValue.
     */
    fun setValue(selectorValue: Float, minValue: Float, maxValue: Float, perValue: Float) {
        this.selectorValue = selectorValue
        this.minValue = minValue
        this.maxValue = maxValue
        this.perValue = perValue
        // The offset follows the new range at once; the listener is not called for a value set
        // here.
        offset = offsetOf(selectorValue)
        invalidate()
    }

    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    /**
     * Counts intervals, not ticks: 0 to 100 by 1 gives 100, and onDraw then draws 101 ticks,
     * indexes 0 to 100.
     */
    private fun tickCount() = ((maxValue - minValue) / perValue).roundToInt()

    /**
     * Pixel distance from the minValue tick: value 50, minValue 0, perValue 1 and 10px spacing
     * give 500px. Values between ticks give offsets between ticks.
     */
    private fun offsetOf(value: Float) = (value - minValue) / perValue * lineSpaceWidth

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Leaves room for the longest tick, the label gap and two text heights below it.
        val height = (lineMaxHeight + textMarginTop + textPaint.textSize * 2).toInt()
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The tick whose position equals offset lands here, so the selected value is drawn at the
        // centre. For example, width 1000 and offset 500 put tick 50 at x = 500.
        val centre = width / 2f
        val half = width / 2f
        for (i in 0..tickCount()) {
            val x = centre + i * lineSpaceWidth - offset
            // Ticks more than one spacing outside the view are skipped, but the loop still visits
            // every index.
            if (x < -lineSpaceWidth || x > width + lineSpaceWidth) continue
            val lineHeight = when {
                i % 10 == 0 -> lineMaxHeight
                i % 5 == 0 -> lineMidHeight
                else -> lineMinHeight
            }
            // Ticks fade out towards both edges when alphaEnable is set.
            val alpha = if (alphaEnable && half > 0) {
                (255 * (1 - abs(x - centre) / half)).toInt().coerceIn(0, 255)
            } else 255
            // Fade example: on a 1000px view, a tick 250px from the centre gets 255 × (1 −
            // 250/500) = 127.
            linePaint.alpha = alpha
            canvas.drawLine(x, 0f, x, lineHeight, linePaint)
            if (i % 10 == 0) {
                textPaint.alpha = alpha
                val value = minValue + i * perValue
                // Whole values print without decimals, so 10.0 shows as 10 and 2.5 as 2.5.
                val label = if (value == value.toInt().toFloat()) value.toInt().toString() else value.toString()
                // The label's baseline sits one text size below the tick's end plus the margin,
                // and textAlign centres the label on the tick.
                canvas.drawText(label, x, lineHeight + textMarginTop + textPaint.textSize, textPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger left raises the offset and so the value. The clamp keeps it
                // between the minValue tick (0) and the maxValue tick (tickCount × spacing).
                offset = (offset + lastX - event.x).coerceIn(0f, tickCount() * lineSpaceWidth)
                lastX = event.x
                updateValue()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snap to the nearest tick.
                offset = (offset / lineSpaceWidth).roundToInt() * lineSpaceWidth
                updateValue()
                invalidate()
            }
        }
        // Consuming every event, the down included, keeps the move and up events coming to this
        // view.
        return true
    }

    private fun updateValue() {
        // Rounds to the nearest tick even mid-drag, so offsets 537 and 540 both read as 54 ×
        // perValue above minValue.
        val value = minValue + (offset / lineSpaceWidth).roundToInt() * perValue
        // Only a change of tick reaches the listener, so the snap on lift reports nothing when the
        // drag already rested on that tick's value.
        if (value != selectorValue) {
            selectorValue = value
            listener?.onValueChange(value)
        }
    }

    /**
     * The field defaults use this, so the default sizes scale with screen density.
     */
    private fun dp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
