/*
 * Builds a single-line, centred, grey text row in code with Anko instead of inflating XML.
 * TagUiBuilder creates a TextView that starts with the feed_recommend_user_tag string. bindTip
 * replaces that text only when given a non-empty tip. create wires the two together with the
 * parent's context.
 */
package app.feed.holder

import density.DensityUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.ViewFactories
import org.jetbrains.anko.textColor
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textResource

class TipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The cast holds because create always passes the TextView made by TagUiBuilder. A null or
     * empty tip leaves the current text: the default string on a fresh row, or the last tip shown
     * on a recycled row.
     */
    fun bindTip(tip: String?) {
        if (!tip.isNullOrEmpty()) {
            (itemView as TextView).text = tip
        }
    }

    class TagUiBuilder : AnkoComponent<ViewGroup> {
        /**
         * Creates the TextView through Anko's view factory with the wrapped context of ui. It then
         * sets match-parent width, wrap-content height, centring, a single line, padding, a 12 dip
         * text size, a colour and a default text, and registers the view with ui.
         */
        override fun createView(ui: AnkoContext<ViewGroup>): TextView {
            // creates the TextView through the view factory and attaches it to ui
            val view = ViewFactories.TEXT_VIEW.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0)) as TextView
            view.apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_HORIZONTAL
                this.singleLine = true
                // 8 dp on top and 16 dp below.
                setPadding(
                    0, DensityUtils.dpToPx(context, 8), 0,
                    DensityUtils.dpToPx(context, 16)
                )
                setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f
                )
                this.textColor = ContextCompat.getColor(context, R.color.brownish_grey)
                this.textResource = R.string.feed_recommend_user_tag
            }
            AnkoInternals.addView(ui, view)
            return view
        }
    }

    companion object {
        fun create(parent: ViewGroup): TipViewHolder {
            // The AnkoContextImpl is built on the parent's context with false as its last
            // argument. The returned TextView becomes the holder's item view, which RecyclerView
            // adds to the list.
            return TipViewHolder(
                view = TagUiBuilder().createView(
                    AnkoContextImpl(parent.context, parent, false)
                )
            )
        }
    }
}
