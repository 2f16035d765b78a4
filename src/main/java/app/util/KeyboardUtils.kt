/*
 * Shows and hides the soft keyboard through the system InputMethodManager, either for one view or
 * for whatever view an activity has focused. The activity overloads find the focused view and pass
 * it to the view overloads. showSoftInput and hideSoftInput only forward to showKeyboard and
 * hideKeyboard.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows or hides the soft keyboard for a view, or for the focused view of an activity.
 */
object KeyboardUtils {
    @JvmStatic
    fun showKeyboard(view: View) {
        // The input method shows the keyboard for the focused view, so focus is requested before
        // asking.
        view.requestFocus()
        imm(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity) {
        // If the activity has no focused view, nothing is shown.
        activity.currentFocus?.let { showKeyboard(it) }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        imm(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // Falls back to the decor view so a window token still reaches the input method when
        // nothing has focus.
        val view = activity.currentFocus ?: activity.window.decorView
        hideKeyboard(view)
    }

    @JvmStatic
    fun showSoftInput(view: View) = showKeyboard(view)

    @JvmStatic
    fun showSoftInput(activity: Activity) = showKeyboard(activity)

    @JvmStatic
    fun hideSoftInput(view: View) = hideKeyboard(view)

    @JvmStatic
    fun hideSoftInput(activity: Activity) = hideKeyboard(activity)

    private fun imm(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
