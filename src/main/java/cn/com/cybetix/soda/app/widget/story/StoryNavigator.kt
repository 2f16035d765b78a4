package cn.com.cybetix.soda.app.widget.story

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.com.cybetix.soda.framework.evolution.extensions.dp
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView

/** Top bar of the story editor with a back and a close button; the host sets their listeners. */
class StoryNavigator : ViewComponent() {
    var backView: TextView? = null
    var closeView: TextView? = null

    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.linearLayout {
            backView = textView("返回") { setPadding(dp(12), dp(12), dp(12), dp(12)) }
            closeView = textView("关闭") { setPadding(dp(12), dp(12), dp(12), dp(12)) }
        }
        return ui.view
    }

    /** Builds the bar the first time and returns it. */
    fun renderIfNeed(): View? = renderedView

    /** Hides the bar. */
    fun close() {
        renderedView?.visibility = View.GONE
    }
}
