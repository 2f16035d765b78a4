/*
 * Builds a close button and a confirm text over a top-to-bottom gradient, inside a RelativeLayout.
 * Both clicks read their listener when tapped. The confirm button's visibility follows
 * onConfirmListener in two places: composeUI sets it when the view is built, and the property
 * setter sets it on every later assignment. Setting the listener to null hides the button.
 */
package cn.com.cybetix.soda.app.widget.story

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import cn.com.cybetix.soda.framework.evolution.extensions.dp
import cn.com.cybetix.soda.framework.evolution.view.GradientViewHelper
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView

/**
 * Top bar of the story screens: a close button on the left and, once a confirm listener is set
 * before the bar is rendered, a confirm button on the right.
 */
class StoryNavBar : ViewComponent() {
    var onCloseListener: (() -> Unit)? = null
    var onConfirmListener: (() -> Unit)? = null
        set(value) {
            field = value
            // Before composeUI runs, confirmView is null and this only stores the listener. After
            // rendering, the button shows or hides at once.
            confirmView?.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    /**
     * Assigned in composeUI so that the onConfirmListener setter can reach the button.
     */
    private var confirmView: View? = null

    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.relativeLayout {
            // Darker at the top, so the buttons stay readable over a bright picture.
            background = GradientViewHelper.builder.createDrawable(GradientViewHelper.endColor(),
                    GradientViewHelper.startColor(), GradientDrawable.Orientation.TOP_BOTTOM)
            imageView {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                // A fixed 44dp square pinned to the start edge and centered vertically.
                params<RelativeLayout.LayoutParams>(dp(44), dp(44)) {
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    leftMargin = dp(8)
                }
                // A null onCloseListener makes the tap do nothing.
                setOnClickListener { onCloseListener?.invoke() }
            }
            confirmView = textView("完成") {
                params<RelativeLayout.LayoutParams>(flexContent, dp(44)) {
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    rightMargin = dp(16)
                }
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 16f
                // Covers a listener assigned before rendering, when the setter had no view to
                // update.
                visibility = if (onConfirmListener == null) View.GONE else View.VISIBLE
                setOnClickListener { onConfirmListener?.invoke() }
            }
        }
        return ui.view
    }
}
