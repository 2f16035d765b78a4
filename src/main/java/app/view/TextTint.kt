package app.view

import android.widget.TextView

/**
 * Gives a TextView's text the given color value.
 */
fun TextView.tintText(color: Int) {
    setTextColor(color)
}
