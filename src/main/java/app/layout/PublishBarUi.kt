/*
 * Builds a publish bar: a full-width RelativeLayout with an icon on the left, a bold centred title
 * and a bold action label pinned to the right. Each child view is built lazily through defineUI
 * and cast to its widget type, and createView forces all three when it adds them to the layout.
 */
package app.layout

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.style.BackStyle
import app.view.addChildren
import cn.com.cybetix.soda.R
import component.BaseComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class PublishBarUi : BaseComponent() {
    /**
     * Only read when iconView is first built, and the setter is private, so the icon reflects the
     * initial Back style.
     */
    var style: BackStyle = BackStyle.Back
        private set

    val iconView: ImageView by lazy {
        defineUI {
            imageView {
                // The params object is assigned first and then mutated by addRule; the rules still
                // apply because the view holds that same instance.
                val params = RelativeLayout.LayoutParams(wrapContent, wrapContent)
                layoutParams = params
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                val padding = dip(16)
                setPadding(padding, padding, padding, padding)

                // A null icon leaves the image empty rather than failing.
                style.icon?.let { img ->
                    setImageResource(img)
                }
            }
        } as ImageView
    }

    val centerLabel: TextView by lazy {
        defineUI {
            textView {
                val params = RelativeLayout.LayoutParams(wrapContent, wrapContent)
                layoutParams = params
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)

                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                text = "发言"
                textColor = context.resources.getColor(R.color.primary)
            }
        } as TextView
    }

    val actionLabel: TextView by lazy {
        defineUI {
            textView {
                val params = RelativeLayout.LayoutParams(wrapContent, wrapContent)
                layoutParams = params
                // Right alignment plus vertical centring keeps this label opposite the icon, with
                // the title centred between them.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                val padding = dip(16)
                setPadding(padding, padding, padding, padding)

                textSize = 16f
                typeface = Typeface.DEFAULT_BOLD
                textColor = context.resources.getColor(R.color.soda_blue_day_night)
                text = "发布"
            }
        } as TextView
    }

    /**
     * The layout is created inside ui, so ui.view returns the RelativeLayout; reading the lazy
     * properties here builds each child once.
     */
    override fun createView(ui: AnkoContext<Any?>): View {
        ui.relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(matchParent, wrapContent)

            addChildren(iconView, centerLabel, actionLabel)
        }
        return ui.view
    }
}
