/*
 * A movement method for TextViews that finds the clickable span under a touch and fires it on
 * release. The release fires the span only if a press over a span happened within the previous 500
 * ms. lastClickTime is set on ACTION_DOWN and read on ACTION_UP. Because this object is a
 * singleton, that state is shared by every TextView using it. Every event returns true, so the
 * default link and selection handling never runs.
 */
package app.text2

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

object LinkTouchMovement : LinkMovementMethod() {

    private var lastClickTime: Long = 0

    private fun getCharOffset(
        widget: TextView,
        buffer: Spannable,
        event: MotionEvent
    ): ClickableSpan?{
        var x = event.x.toInt()
        var y = event.y.toInt()

        // Converts the view-relative touch point into layout coordinates. For example, x 120 with
        // left padding 20 and scrollX 0 gives 100.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

        val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        return spans.firstOrNull()
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.actionMasked

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            val link = getCharOffset(widget, buffer, event)
            if (link != null) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only a release within 500 ms of the press counts as a click
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        when (link) {
                            is ClickableLinkSpan -> link.notifyClick(widget, event)
                            else -> link.onClick(widget)
                        }
                    }
                } else {
                    lastClickTime = System.currentTimeMillis()
                }
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }

        return true
    }

    override fun canSelectArbitrarily(): Boolean {
        return false
    }
}
