/*
 * Paints an opaque overlay that covers only the corners outside an 8dp rounded rectangle, so a
 * card under it on a matching background looks rounded. The overlay is rendered into maskBitmap on
 * the first draw at which the view has a nonzero size, then reused on later draws.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import org.jetbrains.anko.dip

/**
 * 卡片圆角遮罩View
 */
class CardMaskingView(context: Context?, attrs: AttributeSet?): View(context, attrs) {

    private var maskBitmap: Bitmap? = null

    private fun createMaskBitmap(): Bitmap? {
        return if (width > 0 && height > 0) {
            // 掩盖背景的颜色要与所在背景颜色一致!!!
            val bgColor = "#121212"
            val maskColor = "#FF0000" //随便哪种非透明颜色

            val rectF = RectF(0F, 0F, (width - paddingLeft - paddingRight).toFloat(), (height - paddingTop - paddingBottom).toFloat())
            val bitmap = Bitmap.createBitmap(rectF.width().toInt(), rectF.height().toInt(), Bitmap.Config.ARGB_8888)

            val bgPaint = Paint().apply {
                color = Color.parseColor(bgColor)
            }
            val maskPaint = Paint().apply {
                color = Color.parseColor(maskColor)
                // DST_OUT erases destination pixels where the source is opaque. The rounded
                // rectangle therefore punches a transparent hole in the background fill, and only
                // the corners stay colored; only the paint's alpha matters, not its hue.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            }
            val canvas = Canvas(bitmap)
            canvas.apply {
                drawRect(rectF, bgPaint) //背景
                drawRoundRect(rectF, dip(8).toFloat(), dip(8).toFloat(), maskPaint) //掩盖图层
            }
            bitmap
        } else null
    }


    override fun onDraw(canvas: Canvas) {
        if (maskBitmap == null) {
            maskBitmap = createMaskBitmap()
        }

        maskBitmap?.apply { canvas.drawBitmap(this, paddingLeft.toFloat(), paddingTop.toFloat(),null) }
    }
}
