package app.view

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Sets a view's background from a drawable or colour resource (0 removes it), a drawable or a
 * colour.
 */
object ViewBackgroundHelper {
    @JvmStatic
    fun setBackground(view: View, res: Int) {
        view.setBackgroundResource(res)
    }

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }

    @JvmStatic
    fun setBackgroundColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }
}
