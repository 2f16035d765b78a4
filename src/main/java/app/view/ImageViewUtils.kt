package app.view

import android.widget.ImageView

/**
 * Sets the image an ImageView shows from a drawable resource (0 clears it).
 */
object ImageViewUtils {
    @JvmStatic
    fun setImageResource(view: ImageView, res: Int) {
        view.setImageResource(res)
    }
}
