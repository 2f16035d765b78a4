package cn.com.cybetix.soda.framework.evolution.extensions

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import com.blankj.utilcode.util.Utils

/** dp to pixels on the screen's density. */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Takes a view built elsewhere (a component's rendered view) out of any parent and gives it an id,
 * so it can be added here and siblings can be placed relative to it.
 */
fun View.markAsAddUi() {
    (parent as? ViewGroup)?.removeView(this)
    if (id == View.NO_ID) id = View.generateViewId()
}

/** Runs init on the view, then adds it to this layout. A null view adds nothing. */
inline fun ViewManager.addUI(view: View?, init: View.() -> Unit) {
    if (view == null) return
    view.init()
    addView(view, view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
}

/**
 * A blinking text cursor, 2dp wide and 18dp high. An empty color string stands for white.
 */
fun cursor(color: String): View = View(Utils.getApp()).apply {
    layoutParams = LinearLayout.LayoutParams(dp(2), dp(18)).apply { leftMargin = dp(2) }
    setBackgroundColor(if (color.isEmpty()) Color.WHITE else Color.parseColor(color))
    startAnimation(AlphaAnimation(1f, 0f).apply {
        duration = 500
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}
