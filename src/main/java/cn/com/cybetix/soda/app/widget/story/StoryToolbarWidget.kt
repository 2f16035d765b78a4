/*
 * Builds a horizontal row of five text buttons as a ViewComponent. Each click reads its action
 * property when tapped, so actions may be assigned before or after rendering. An unset action
 * leaves its button inert.
 */
package cn.com.cybetix.soda.app.widget.story

import android.content.Context
import android.view.View
import cn.com.cybetix.soda.framework.evolution.extensions.dp
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView

/** Tool row of a story: edit, delete, title, share and more, each running its action when tapped. */
class StoryToolbarWidget : ViewComponent() {
    var editClickAction: (() -> Unit)? = null
    var deleteClickAction: (() -> Unit)? = null
    var titleClickAction: (() -> Unit)? = null
    var shareClickAction: (() -> Unit)? = null
    var moreClickAction: (() -> Unit)? = null

    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.linearLayout {
            // setPadding applies to the view that textView returns, giving each button 12dp of
            // padding on every side.
            textView("编辑") { setOnClickListener { editClickAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
            textView("删除") { setOnClickListener { deleteClickAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
            textView("标题") { setOnClickListener { titleClickAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
            textView("分享") { setOnClickListener { shareClickAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
            textView("更多") { setOnClickListener { moreClickAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
        }
        return ui.view
    }
}
