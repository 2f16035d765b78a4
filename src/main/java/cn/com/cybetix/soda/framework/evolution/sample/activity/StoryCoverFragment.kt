/*
 * A fragment that draws a card: a rounded rectangle in coverColor filling its measured size, with
 * a white outline of coverRect on top. renderedView and onCreateView each make their own
 * CoverView, one on the application context and one on the inflater's context.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils

/**
 * The story editor's cover page: a card of coverColor, cornerRadius round, width x height px, with
 * the cover's place (coverRect) drawn on it.
 */
class StoryCoverFragment(
    private val coverColor: Int = Color.LTGRAY,
    private val cornerRadius: Float = 0f,
    private val coverWidth: Float = 70f,
    private val coverHeight: Float = 380f,
    private val coverRect: RectF = RectF()
) : Fragment() {

    /**
     * Built once, on first read, and separate from the view the fragment shows.
     */
    val renderedView: View by lazy { CoverView(Utils.getApp()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CoverView(inflater.context)

    private inner class CoverView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = coverColor }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // resolveSize follows the parent's spec: with coverWidth 70, an AT_MOST spec of 50px
            // gives 50, UNSPECIFIED gives 70, and EXACTLY 120px gives 120.
            setMeasuredDimension(resolveSize(coverWidth.toInt(), widthMeasureSpec), resolveSize(coverHeight.toInt(), heightMeasureSpec))
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, paint)
            canvas.drawRect(coverRect, Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE })
        }
    }

    companion object {
        /**
         * Every constructor parameter has a default, so this instance takes them all.
         */
        fun newInstance() = StoryCoverFragment()
    }
}
