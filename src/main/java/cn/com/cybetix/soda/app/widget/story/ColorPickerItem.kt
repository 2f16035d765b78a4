package cn.com.cybetix.soda.app.widget.story

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.AnkoContext

/**
 * A round color swatch of a color picker: a ring of [ringColor] around a dot of [color]. A selected
 * swatch draws larger ([selectedRingRadius]/[selectedColorRadius]) than an unselected one
 * ([ringRadius]/[colorRadius]). A tap selects it and reports its color to [onSelected]; the picker
 * clears the previous swatch with [cancelSelected].
 */
class ColorPickerItem(
    private val ringColor: Int,
    val color: Int,
    private val ringRadius: Int,
    private val selectedRingRadius: Int,
    private val colorRadius: Int,
    private val selectedColorRadius: Int,
    private var selected: Boolean
) : ViewComponent() {

    private var listener: ((Int) -> Unit)? = null

    private val swatch = object : View(Utils.getApp()) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun onDraw(canvas: Canvas) {
            val cx = width / 2f
            val cy = height / 2f
            paint.color = ringColor
            canvas.drawCircle(cx, cy, (if (selected) selectedRingRadius else ringRadius).toFloat(), paint)
            paint.color = color
            canvas.drawCircle(cx, cy, (if (selected) selectedColorRadius else colorRadius).toFloat(), paint)
        }
    }

    override fun composeUI(ui: AnkoContext<Context>): View = swatch.apply {
        setOnClickListener {
            if (!selected) {
                selected = true
                invalidate()
                listener?.invoke(color)
            }
        }
    }

    fun onSelected(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun cancelSelected() {
        selected = false
        swatch.invalidate()
    }
}
