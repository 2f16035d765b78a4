// Stand-in for Anko's write-only view properties (Anko 0.10.8 sdk27 Sdk27Properties / Properties, not served
// by the registry). Each setter calls the platform setter of the same name; they have no getter.
package org.jetbrains.anko

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(name: String): Nothing =
    throw UnsupportedOperationException("Property $name has no getter")

var View.backgroundColor: Int
    get() = noGetter("backgroundColor")
    set(v) = setBackgroundColor(v)

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(v) = setBackgroundResource(v)

var View.backgroundDrawable: Drawable?
    get() = background
    set(v) = setBackground(v)

/** The same padding on all four sides. */
var View.padding: Int
    get() = noGetter("padding")
    set(v) = setPadding(v, v, v, v)

var TextView.textColor: Int
    get() = noGetter("textColor")
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(v) = setTextColor(ContextCompat.getColor(context, v))

var TextView.hintTextColor: Int
    get() = noGetter("hintTextColor")
    set(v) = setHintTextColor(v)

var TextView.textResource: Int
    get() = noGetter("textResource")
    set(v) = setText(v)

var TextView.singleLine: Boolean
    get() = noGetter("singleLine")
    set(v) = setSingleLine(v)

var ImageView.imageResource: Int
    get() = noGetter("imageResource")
    set(v) = setImageResource(v)
