package cn.com.cybetix.soda.framework.evolution.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/** dp to pixels on the screen's density, for fractional sizes. */
fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** sp to pixels on the screen's font scale. */
fun sp(value: Int): Float = value * Resources.getSystem().displayMetrics.scaledDensity

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Draws the laid-out view into a bitmap; null while it has no size. */
fun View.captureBitmap(): Bitmap? {
    if (width <= 0 || height <= 0) return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

/** Sets the cursor drawable (API 29 and up; older systems keep the theme's cursor). */
fun TextView.setCursorDrawableRes(res: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setTextCursorDrawable(res)
    }
}

fun TextView.setMaxLength(length: Int) {
    filters = arrayOf(InputFilter.LengthFilter(length))
}

fun TextView.setTextSizePx(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}
