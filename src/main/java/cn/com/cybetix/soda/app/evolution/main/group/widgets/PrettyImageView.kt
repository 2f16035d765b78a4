/*
 * An ImageView that clips its picture to a rounded rectangle in which each corner has its own X
 * and Y radius, and can stroke a border along the same outline. The init block reads the border
 * flag, colour and width and the eight radii from the PrettyImageView XML attributes; each is off,
 * transparent or zero when absent. The public fields can also be set from code. onDraw rebuilds
 * the outline from the current size and field values on every draw, so a change shows on the next
 * draw.
 */
package cn.com.cybetix.soda.app.evolution.main.group.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cn.com.cybetix.soda.R

/**
 * An image view whose four corners each take their own X and Y radius (SHAPE_ROUND), with an
 * optional border drawn along the same outline. Radii and border come from the PrettyImageView
 * attributes or are set on the fields before the view is drawn.
 */
class PrettyImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class ShapeType { SHAPE_ROUND }

    var mShapeType: ShapeType = ShapeType.SHAPE_ROUND
    var mShowBorder = false
    var mBorderColor = Color.TRANSPARENT
    var mBorderWidth = 0f

    /**
     * Radii are in pixels, since getDimension converts the attribute units; a corner with 0 on
     * both axes stays square.
     */
    var mLeftTopRadiusX = 0f
    var mLeftTopRadiusY = 0f
    var mRightTopRadiusX = 0f
    var mRightTopRadiusY = 0f
    var mRightBottomRadiusX = 0f
    var mRightBottomRadiusY = 0f
    var mLeftBottomRadiusX = 0f
    var mLeftBottomRadiusY = 0f

    /**
     * Reused on every draw: onDraw resets and refills them instead of allocating new ones.
     */
    private val clipPath = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.PrettyImageView)
            mShowBorder = a.getBoolean(R.styleable.PrettyImageView_show_border, false)
            mBorderColor = a.getColor(R.styleable.PrettyImageView_border_color, Color.TRANSPARENT)
            mBorderWidth = a.getDimension(R.styleable.PrettyImageView_border_width, 0f)
            mLeftTopRadiusX = a.getDimension(R.styleable.PrettyImageView_left_top_radiusX, 0f)
            mLeftTopRadiusY = a.getDimension(R.styleable.PrettyImageView_left_top_radiusY, 0f)
            mRightTopRadiusX = a.getDimension(R.styleable.PrettyImageView_right_top_radiusX, 0f)
            mRightTopRadiusY = a.getDimension(R.styleable.PrettyImageView_right_top_radiusY, 0f)
            mRightBottomRadiusX = a.getDimension(R.styleable.PrettyImageView_right_bottom_radiusX, 0f)
            mRightBottomRadiusY = a.getDimension(R.styleable.PrettyImageView_right_bottom_radiusY, 0f)
            mLeftBottomRadiusX = a.getDimension(R.styleable.PrettyImageView_left_bottom_radiusX, 0f)
            mLeftBottomRadiusY = a.getDimension(R.styleable.PrettyImageView_left_bottom_radiusY, 0f)
            a.recycle()
        }
    }

    /**
     * The radii array follows the Path.addRoundRect order of top-left, top-right, bottom-right and
     * bottom-left, each as an X then a Y value.
     */
    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(
            bounds,
            floatArrayOf(
                mLeftTopRadiusX, mLeftTopRadiusY,
                mRightTopRadiusX, mRightTopRadiusY,
                mRightBottomRadiusX, mRightBottomRadiusY,
                mLeftBottomRadiusX, mLeftBottomRadiusY
            ),
            Path.Direction.CW
        )
        // Restoring before the border keeps the stroke outside this clip. The stroke is centred on
        // the outline, so a width of 4 reaches 2 pixels to each side, and along the straight edges
        // half of it lies outside the view.
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
        // The border is drawn only when it is enabled and its width is above zero.
        if (mShowBorder && mBorderWidth > 0f) {
            borderPaint.color = mBorderColor
            borderPaint.strokeWidth = mBorderWidth
            canvas.drawPath(clipPath, borderPaint)
        }
    }
}
