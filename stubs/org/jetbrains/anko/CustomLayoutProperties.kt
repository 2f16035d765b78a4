// Stand-in for Anko's layout-size constants and margin helpers (Anko 0.10.8 CustomLayoutPropertiesKt, not
// served by the registry).
package org.jetbrains.anko

import android.view.ViewGroup

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** The same left and right margin. */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = throw UnsupportedOperationException("Property horizontalMargin has no getter")
    set(v) {
        leftMargin = v
        rightMargin = v
    }
