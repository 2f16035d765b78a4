package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.com.cybetix.soda.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A horizontal scale: the tick under the view's center is the selected value. Dragging moves the
 * scale; on release it snaps to the nearest tick. Every tenth tick is long and labelled with the
 * value divided by 10, every fifth is of middle height.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun interface OnValueChangeListener {
        fun onValueChange(value: Float)
    }

    private var minValue = 0f
    private var maxValue = 100f
    private var perValue = 1f
    private var selectorValue = 0f
    private val alphaEnable: Boolean
    private val lineSpaceWidth: Float
    private val lineWidth: Float
    private val lineMaxHeight: Float
    private val lineMidHeight: Float
    private val lineMinHeight: Float
    private val textMarginTop: Float
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: OnValueChangeListener? = null
    private var lastX = 0f
    /** Offset of the scale in pixels: 0 puts minValue under the center. */
    private var offset = 0f

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.RulerView)
        alphaEnable = a.getBoolean(R.styleable.RulerView_alphaEnable, true)
        lineSpaceWidth = a.getDimension(R.styleable.RulerView_lineSpaceWidth, 8 * density)
        lineWidth = a.getDimension(R.styleable.RulerView_lineWidth, 1 * density)
        lineMaxHeight = a.getDimension(R.styleable.RulerView_lineMaxHeight, 32 * density)
        lineMidHeight = a.getDimension(R.styleable.RulerView_lineMidHeight, 24 * density)
        lineMinHeight = a.getDimension(R.styleable.RulerView_lineMinHeight, 16 * density)
        textMarginTop = a.getDimension(R.styleable.RulerView_textMarginTop, 8 * density)
        linePaint.color = a.getColor(R.styleable.RulerView_lineColor, Color.GRAY)
        linePaint.strokeWidth = lineWidth
        textPaint.color = a.getColor(R.styleable.RulerView_textColor, Color.GRAY)
        textPaint.textSize = a.getDimension(R.styleable.RulerView_textSize, 12 * density)
        textPaint.textAlign = Paint.Align.CENTER
        val min = a.getFloat(R.styleable.RulerView_minValue, minValue)
        val max = a.getFloat(R.styleable.RulerView_maxValue, maxValue)
        val per = a.getFloat(R.styleable.RulerView_perValue, perValue)
        val selected = a.getFloat(R.styleable.RulerView_selectorValue, min)
        a.recycle()
        setValue(selected, min, max, per)
    }

    /** Sets the range and step, and selects [selectorValue]. */
    fun setValue(selectorValue: Float, minValue: Float, maxValue: Float, perValue: Float) {
        this.minValue = minValue
        this.maxValue = maxValue
        this.perValue = perValue
        this.selectorValue = selectorValue.coerceIn(minValue, maxValue)
        offset = (this.selectorValue - minValue) / perValue * lineSpaceWidth
        invalidate()
    }

    fun setOnValueChangeListener(listener: OnValueChangeListener?) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (lineMaxHeight + textMarginTop + textPaint.textSize * 2).roundToInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val center = width / 2f
        val count = ((maxValue - minValue) / perValue).roundToInt()
        for (i in 0..count) {
            val x = center - offset + i * lineSpaceWidth
            if (x < -lineSpaceWidth || x > width + lineSpaceWidth) continue
            val lineHeight = when {
                i % 10 == 0 -> lineMaxHeight
                i % 5 == 0 -> lineMidHeight
                else -> lineMinHeight
            }
            // Ticks fade towards the edges when alphaEnable is set.
            val alpha = if (alphaEnable) (255 * (1 - abs(x - center) / center)).roundToInt().coerceIn(0, 255) else 255
            linePaint.alpha = alpha
            canvas.drawLine(x, 0f, x, lineHeight, linePaint)
            if (i % 10 == 0) {
                textPaint.alpha = alpha
                val value = (minValue + i * perValue) / 10
                canvas.drawText(value.roundToInt().toString(), x, lineMaxHeight + textMarginTop + textPaint.textSize, textPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                scrollBy(lastX - event.x)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps to the nearest tick.
                offset = ((offset / lineSpaceWidth).roundToInt() * lineSpaceWidth)
                updateValue()
            }
        }
        return true
    }

    private fun scrollBy(dx: Float) {
        val maxOffset = (maxValue - minValue) / perValue * lineSpaceWidth
        offset = (offset + dx).coerceIn(0f, maxOffset)
        updateValue()
    }

    private fun updateValue() {
        val value = minValue + (offset / lineSpaceWidth).roundToInt() * perValue
        if (value != selectorValue) {
            selectorValue = value
            listener?.onValueChange(value)
        }
        invalidate()
    }
}
