package app.widget

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Tints a button's background with one color, e.g. grey for an answered question's button.
 */
fun applyButtonTint(view: View, color: Int) {
    ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
}
