/*
 * Re-fits the text after every edit by measuring it with a StaticLayout at the view's content
 * width, trying sizes one pixel smaller each time.
 */
package cn.com.cybetix.soda.app.video

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text whose text shrinks from [maxTextSize] towards [minTextSize] (pixels) as it grows, so
 * the text stays within [maxTextHeight] pixels where it can.
 */
class AutoSizeEditTextView(
    context: Context,
    private val minTextSize: Float,
    private val maxTextSize: Float,
    private val maxTextHeight: Int
) : AppCompatEditText(context) {

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Posting runs the fit from the message queue, after the current edit has been
                // applied.
                post { fitText() }
            }
        })
    }

    private fun fitText() {
        val width = width - paddingLeft - paddingRight
        // Before the first layout the width is unknown, so the size is left as it is.
        if (width <= 0) return
        var size = maxTextSize
        // This is a copy, so trying sizes does not change the paint the view draws with.
        val measure = android.text.TextPaint(paint)
        while (size > minTextSize) {
            measure.textSize = size
            val layout = android.text.StaticLayout.Builder
                .obtain(text ?: "", 0, text?.length ?: 0, measure, width)
                .build()
            if (layout.height <= maxTextHeight) break
            // For example, with max 40 and min 20 the sizes 40, 39, 38 and so on are tried until
            // one fits.
            size -= 1f
        }
        // The clamp matters when the steps pass minTextSize: max 40.5 and min 20 stop at 19.5,
        // which is raised to 20.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size.coerceAtLeast(minTextSize))
    }
}
