/*
 * A RecyclerView for a picker with a fixed item height of 44dp. It pads top and bottom so one
 * item-height band sits in the vertical middle, and draws two lines bounding that band. onMeasure
 * sets the padding, onDraw places the lines from paddingTop and itemHeight, and
 * PickerLayoutManager reads itemHeight to resize children.
 */
package cn.com.cybetix.soda.app.evolution.widgets.looper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import density.DensityUtils

class PickRecycleVew(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle){
    private val defaultItemHeight = DensityUtils.dpToPx(this,44)
    val itemHeight get() = defaultItemHeight
    private var lineStrokeWidth = DensityUtils.dpToPx(this, 1).toFloat()
    private var lineColor = Color.BLACK
    private val linePaint = Paint().apply { strokeWidth = lineStrokeWidth }
    /**
     * The measured height for which padding was last set, so repeated measure passes at the same
     * height skip setPadding.
     */
    var lastHeight : Int = 0

    fun setLineStyle(strokeWidth:Float,color:Int){
        (layoutManager as? PickerLayoutManager)?.apply {
            findSnapPosition()
        }

        lineStrokeWidth = strokeWidth
        lineColor =color
        linePaint.color = lineColor
        linePaint.setStrokeWidth(lineStrokeWidth)
        invalidate()
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The two lines sit at paddingTop and paddingTop plus itemHeight, which are the edges of
        // the centered band.
        canvas.drawLine(0f,paddingTop.toFloat(),width.toFloat(),paddingTop.toFloat(),linePaint)
        canvas.drawLine(0f,(paddingTop +itemHeight).toFloat(),width.toFloat(),(paddingTop+itemHeight).toFloat(),linePaint)
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // widthSpec 为 0 时不调整内边距
        if(widthSpec==0)
            return
        var newHeight = measuredHeight
        if(newHeight>itemHeight &&  newHeight != lastHeight){
            lastHeight =newHeight
            // Example: measured height 300px and itemHeight 132px (44dp at density 3) give padding
            // 84 top and bottom, so the band spans 84 to 216.
            var padding = ((newHeight-itemHeight)/2f).toInt()
            setPadding(paddingLeft,padding,paddingRight,padding)
        }
    }

}
