/*
 * Builds a bar from a left label and a title that fills the rest of the row. composeUI stores both
 * views in fields, so titleView and leftButton first read renderedView to force the one-time
 * build.
 */
package cn.com.cybetix.soda.framework.evolution.view.bar

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.cybetix.soda.framework.evolution.extensions.dp
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView

/** A page's top bar built in code: a left button and the title. */
class NavigationBar : ViewComponent() {
    private var leftText: View? = null
    private var titleText: TextView? = null

    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            leftText = textView("返回") { setPadding(dp(16), dp(12), dp(16), dp(12)) }
            titleText = textView { gravity = Gravity.CENTER }
            // Zero width with weight 1 gives the title all the width left after the left label.
            titleText?.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        }
        return ui.view
    }

    /** Builds the bar the first time and returns it. */
    fun renderIfNeed(): View? = renderedView

    /**
     * The rendered view is dropped; the call only makes sure composeUI has run and set titleText.
     */
    fun titleView(): TextView? = renderIfNeed().let { titleText }

    fun leftButton(): View? = renderIfNeed().let { leftText }
}
