package component

import android.view.View
import android.view.ViewGroup

/**
 * Gives this view new layout params of type [T] (as its future parent expects), sized
 * [width] x [height] and then adjusted by [init].
 */
inline fun <reified T : ViewGroup.LayoutParams> View.params(
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    init: T.() -> Unit = {}
) {
    val lp = T::class.java.getConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        .newInstance(width, height)
    lp.init()
    layoutParams = lp
}
