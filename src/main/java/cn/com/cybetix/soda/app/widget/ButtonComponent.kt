package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout

/**
 * A button made of the views given to add, laid out in a centred row on a rounded background.
 */
class ButtonComponent : ViewComponent() {
    private val items = ArrayList<View>()

    /** Corner radius of the background, in pixels. */
    var cornerRadius: Float = 0f

    fun add(view: View) {
        items.add(view)
    }

    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.linearLayout {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                setColor(0x33FFFFFF)
                cornerRadius = this@ButtonComponent.cornerRadius
            }
            items.forEach { item ->
                (item.parent as? ViewGroup)?.removeView(item)
                addView(item)
            }
        }
        return ui.view
    }
}
