package app.text2

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Retrieves the color from [Context]
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
  return ContextCompat.getColor(this, colorRes)
}

/**
 * Retrieves the resource id of the specified [attrResId], or 0 if the theme does not resolve it
 */
@AnyRes
fun Context.resolveThemeAttr(@AttrRes attrResId: Int): Int {
  val typedValue = TypedValue()
  // With resolveRefs true, references are followed to their final value. resourceId can still be 0
  // when that value is inline, for example a literal color.
  return if (theme.resolveAttribute(attrResId, typedValue, true)) {
    typedValue.resourceId
  } else {
    0
  }
}

/**
 * Retrieves the resource id of the specified [attrResId] from [Context] attached to this view
 */
@AnyRes
fun View.resolveViewAttr(@AttrRes attrResId: Int): Int = context.resolveThemeAttr(attrResId)

/**
 * The same lookups for callers that name the file: ContextResourceUtils.resolveViewAttr(view, attr).
 * The other names are the spellings callers use for the theme-attribute lookup.
 */
object ContextResourceUtils {
  @JvmStatic
  @ColorInt
  fun getColorCompat(context: Context, @ColorRes colorRes: Int): Int = context.getColorCompat(colorRes)

  @JvmStatic
  @ColorInt
  fun getColor(context: Context, @ColorRes colorRes: Int): Int = context.getColorCompat(colorRes)

  @JvmStatic
  fun resolveThemeAttr(context: Context, @AttrRes attrResId: Int): Int = context.resolveThemeAttr(attrResId)

  @JvmStatic
  fun resolveAttr(context: Context, @AttrRes attrResId: Int): Int = context.resolveThemeAttr(attrResId)

  @JvmStatic
  fun resolveAttrResId(context: Context, @AttrRes attrResId: Int): Int = context.resolveThemeAttr(attrResId)

  @JvmStatic
  fun resolveAttribute(context: Context, @AttrRes attrResId: Int): Int = context.resolveThemeAttr(attrResId)

  @JvmStatic
  fun getAttrResId(context: Context, @AttrRes attrResId: Int): Int = context.resolveThemeAttr(attrResId)

  @JvmStatic
  fun resolveViewAttr(view: View, @AttrRes attrResId: Int): Int = view.resolveViewAttr(attrResId)

  @JvmStatic
  fun getViewAttrResId(view: View, @AttrRes attrResId: Int): Int = view.resolveViewAttr(attrResId)
}
