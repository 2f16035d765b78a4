package app.views

import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets a TextView's text color from a color resource.
 */
object TextColorUtils {
    @JvmStatic
    fun setTextColorRes(view: TextView, res: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, res))
    }
}
