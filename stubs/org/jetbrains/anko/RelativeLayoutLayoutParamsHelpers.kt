// Stand-in for Anko's RelativeLayout.LayoutParams rule helpers (Anko 0.10.8, not served by the registry).
package org.jetbrains.anko

import android.view.View
import android.widget.RelativeLayout

fun RelativeLayout.LayoutParams.alignParentTop() = addRule(RelativeLayout.ALIGN_PARENT_TOP)

fun RelativeLayout.LayoutParams.alignParentBottom() = addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

fun RelativeLayout.LayoutParams.alignParentRight() = addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

fun RelativeLayout.LayoutParams.centerHorizontally() = addRule(RelativeLayout.CENTER_HORIZONTAL)

fun RelativeLayout.LayoutParams.centerVertically() = addRule(RelativeLayout.CENTER_VERTICAL)

/**
 * Unlike Anko, which throws when the view has no id, this stub passes View.NO_ID to addRule.
 */
fun RelativeLayout.LayoutParams.below(view: View) = below(view.id)

fun RelativeLayout.LayoutParams.below(id: Int) = addRule(RelativeLayout.BELOW, id)

fun RelativeLayout.LayoutParams.leftOf(view: View) = leftOf(view.id)

fun RelativeLayout.LayoutParams.leftOf(id: Int) = addRule(RelativeLayout.LEFT_OF, id)
