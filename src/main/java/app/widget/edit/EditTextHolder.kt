/*
 * Holds one view, exposed as editText, with no behaviour of its own.
 */
package app.widget.edit

import android.view.View

class EditTextHolder(val editText: View) {
}
