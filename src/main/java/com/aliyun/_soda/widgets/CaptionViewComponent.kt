/*
 * Builds a full-screen black caption panel with a rounded button centered 35dp below the top. The
 * button holds an add icon, an empty label and a cursor. Beneath it sits a dimmed hint saying that
 * tapping added text adjusts its size or deletes it, and a single tap edits it again. The button
 * component is created once with the panel, and composeUI places its rendered view into the
 * layout.
 */
package com.aliyun._soda.widgets

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.ButtonComponent
import cn.com.cybetix.soda.framework.evolution.extensions.addUI
import cn.com.cybetix.soda.framework.evolution.extensions.cursor
import cn.com.cybetix.soda.framework.evolution.extensions.dp
import cn.com.cybetix.soda.framework.evolution.extensions.markAsAddUi
import cn.com.cybetix.soda.framework.evolution.view.GradientViewHelper
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignParentTop
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class CaptionViewComponent:ViewComponent() {
   /**
    * Children are added in order, so the button shows the 14dp icon, then the white label offset
    * 7dp, then the cursor.
    */
   val btnCompoent = ButtonComponent().apply {
        add(GradientViewHelper.builder.view {
            params<LinearLayout.LayoutParams>(dp(14), dp(14))
            backgroundResource = R.drawable.story_caption_add_icon
        })
        add(GradientViewHelper.builder.textView {
            params<LinearLayout.LayoutParams>(flexContent, flexContent) {
                leftMargin = dp(7)
            }
            text = ""
            textColor = Color.WHITE
            textSize = 17f
        })
        add(cursor(""))
        cornerRadius = dp(7).toFloat()
    }
    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.relativeLayout {
            backgroundColor = Color.BLACK
            // Reuses the button component's rendered view as a child rather than building it
            // inline, sized 165×48dp.
            addUI(btnCompoent.renderedView) {
                markAsAddUi()
                params<RelativeLayout.LayoutParams>(dp(165), dp(48)) {
                    centerHorizontally()
                    alignParentTop()
                    topMargin = dp(35)
                }
            }

            textView("添加后轻触文字可以调整大小与删除，单击可以重新编辑") {
                params<RelativeLayout.LayoutParams>(flexContent, flexContent) {
                    // The hint is anchored below the button only when its rendered view exists. If
                    // that view is null, no below rule is set, and the hint is only centered with
                    // a 12dp top margin.
                    btnCompoent.renderedView?.let { below(it) }
                    topMargin = dp(12)
                    centerHorizontally()
                }
                textSize = 11f
                textColor = Color.WHITE
                alpha = 0.5f
            }
            // empty handler makes the layout consume clicks
            onClick { }
        }
        return ui.view
    }

    /**
     * Callbacks for the panel's cancel and confirm actions, null until the owner assigns them.
     */
    var onCancel:(()->Unit)? = null
    var onConfirm:(()->Unit)? = null
}
