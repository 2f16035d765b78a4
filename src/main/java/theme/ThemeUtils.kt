package theme

import android.content.Context
import app.text2.resolveThemeAttr

/**
 * Resource ids behind theme attributes, for the title-bar builders. Both names resolve through
 * [resolveThemeAttr]; 0 when the theme does not set the attribute.
 */
object ThemeUtils {

    fun resolveAttrResId(context: Context, attrResId: Int): Int = context.resolveThemeAttr(attrResId)

    fun getAttrResourceId(context: Context, attrResId: Int): Int = context.resolveThemeAttr(attrResId)
}
