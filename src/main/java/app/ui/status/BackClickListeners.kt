/*
 * Click listeners that call onBackPressed on the activity, unless it is destroyed or, for the
 * second helper, null.
 */
package app.ui.status

import android.app.Activity
import android.view.View

fun Activity.onBackClickListener(view: View) = view.setOnClickListener {
    (if (isDestroyed) null else this)?.onBackPressed()
}

fun Activity?.backClickListener(): View.OnClickListener { 
    return View.OnClickListener {
        this?.takeUnless { it.isDestroyed }?.onBackPressed()
    }
}
