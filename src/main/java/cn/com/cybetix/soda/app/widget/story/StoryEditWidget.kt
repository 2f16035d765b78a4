/*
 * Builds a horizontal row of four text buttons as a ViewComponent. Each click reads its action
 * property at tap time, so an action set or replaced after rendering still runs, and a null action
 * makes the tap do nothing.
 */
package cn.com.cybetix.soda.app.widget.story

import android.content.Context
import android.view.View
import cn.com.cybetix.soda.framework.evolution.extensions.dp
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView

/** Top bar of the story photo editor: back, camera, save and publish, each running its action when tapped. */
class StoryEditWidget : ViewComponent() {
    var backAction: (() -> Unit)? = null
    var cameraClickAction: (() -> Unit)? = null
    var saveClickAction: (() -> Unit)? = null
    var publishClickAction: (() -> Unit)? = null

    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.linearLayout {
            // setPadding runs on the view that textView returns, after its init block, giving each
            // button 12dp of padding on every side.
            textView("返回") { setOnClickListener { backAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
            textView("拍摄") { setOnClickListener { cameraClickAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
            textView("保存") { setOnClickListener { saveClickAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
            textView("发布") { setOnClickListener { publishClickAction?.invoke() } }.setPadding(dp(12), dp(12), dp(12), dp(12))
        }
        return ui.view
    }
}
