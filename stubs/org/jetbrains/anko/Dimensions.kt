// Stand-in for Anko's dimension helpers (Anko 0.10.8 DimensionsKt, not served by the registry): dp to pixels
// with the display density, and dimension resources as pixel sizes.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)

fun AnkoContext<*>.dip(value: Int): Int = ctx.dip(value)

fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)
