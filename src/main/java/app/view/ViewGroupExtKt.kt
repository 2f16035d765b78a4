/*
 * View-building extensions. addChild adds a view through Anko and runs an optional setup block on
 * it, and addChildIf and addChildren skip null or disabled views. parseColor turns short or full
 * hex color strings into ARGB ints, and setTextSizeDip sizes text in dp.
 */
package app.view

import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewGroup.addChild(child: View, noinline init: ((View) -> Unit)? = null): View {
    AnkoInternals.addView(this, child)
    init?.invoke(child)
    return child
}

inline fun ViewGroup.addChildIf(view: View?, condition: Boolean = true, noinline init: ((View) -> Unit)? = null): View? {
    if (!condition) {
        return null
    }
    view ?: return null
    return addChild(view, init)
}

fun ViewGroup.addChildren(vararg children: View): Array<out View> {
    children.forEach {
        addChildIf(it)
    }
    return children
}

/**
 * Returns 0 both for a bad string and for a valid "#00000000", so callers cannot tell the two
 * apart.
 */
fun String.parseColor(): Int {
    var colorStr = this
    try {
        // An empty string throws at index 0 and a non-hex digit throws in toLong. Both are caught
        // below and give 0.
        if (colorStr[0] == '#') {
            colorStr = colorStr.substring(1)
        }
        var color = colorStr.toLong(16)
        when (colorStr.length) {
            8 -> {
                // ARGB format, nothing to do
            }
            6 -> {
                // RGB format, add FF alpha
                color = color or -0x1000000
            }
            // Each nibble is doubled into a byte, so "#F80A" becomes 0xFF8800AA.
            4 -> {
                // #ARGB format, needs conversion
                var a = (color and 0xF000)
                var r = (color and 0x0F00)
                var g = (color and 0x00F0)
                var b = (color and 0x000F)
                a = a shl 16 or (a shl 12)
                r = r shl 12 or (r shl 8)
                g = g shl 8 or (g shl 4)
                b = b shl 4 or b
                color = a or r or g or b
            }
            // "#0F8" becomes 0xFF00FF88, with alpha forced to FF.
            3 -> {
                // #RGB format, needs conversion
                var r = (color and 0xF00)
                var g = (color and 0x0F0)
                var b = (color and 0x00F)
                r = r shl 12 or (r shl 8)
                g = g shl 8 or (g shl 4)
                b = b shl 4 or b
                color = -0x1000000L or (r or g or b)
            }
            // "80" fills red, green and blue with 0x80, giving 0xFF808080.
            2 -> {
                // two digits repeated for each channel, add FF alpha
                color = color shl 8 or color or (color shl 16) or -0x1000000
            }
            // "A" repeats the digit across six nibbles, giving 0xFFAAAAAA.
            1 -> {
                // one digit repeated for every channel nibble, add FF alpha
                color = color shl 4 or color or (color shl 8) or (color shl 12) or (color shl 16) or
                    (color shl 20) or -0x1000000
            }
            else -> {
                Log.e("error", "color string invalid!!!")
                color = 0
            }
        }
        // toInt keeps the low 32 bits and drops the sign-extended upper bits of the Long alpha
        // mask.
        return color.toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/**
 * COMPLEX_UNIT_DIP scales the size with screen density but, unlike sp, not with the user's font
 * scale.
 */
inline fun TextView.setTextSizeDip(size: Float) {

    setTextSize(
        TypedValue.COMPLEX_UNIT_DIP,
        size
    )
}
