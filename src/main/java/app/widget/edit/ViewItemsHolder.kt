/*
 * Keeps a view, an optional item list and a count, all private and unused by any member.
 */
package app.widget.edit

import android.view.View
import java.util.ArrayList

class ViewItemsHolder(private val view: View, private val items: ArrayList<*>?, private val count: Int) {
}
