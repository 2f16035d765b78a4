package app.feed.holder

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ae.a_2
import app.util.dimen
import cn.com.cybetix.soda.R
import zd.b_2
import zd.e_2
import zd.f_2
import zd.g_2
import zd.q_2

/**
 * itemView must be a TextView, and create builds one.
 */
class TipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bindTip(tip: String?) {
        // A null or empty tip keeps the current text. Initially that is the
        // feed_recommend_user_tag string set by TagUiBuilder.
        if (!tip.isNullOrEmpty()) {
            (itemView as TextView).text = tip
        }
    }

    /**
     * Builds the tip TextView in code rather than from a layout.
     */
    class TagUiBuilder : e_2 {
        override fun a(ui: f_2): TextView {
            // creates the TextView through the view factory and attaches it to ui
            val factory = b_2.Y.e()
            val internals = a_2.a
            val view = factory.invoke(internals.c(internals.b(ui), 0)) as TextView
            view.apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_HORIZONTAL
                q_2.f(this, true)
                // 8 on top and 16 below, through context.dimen.
                setPadding(
                    0, context.dimen(8), 0,
                    context.dimen(16)
                )
                setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f
                )
                q_2.g(this, ContextCompat.getColor(context, R.color.brownish_grey))
                q_2.h(this, R.string.feed_recommend_user_tag)
            }
            internals.a(ui, view)
            return view
        }
    }

    companion object {
        fun create(parent: ViewGroup): TipViewHolder {
            return TipViewHolder(
                view = TagUiBuilder().a(
                    g_2(parent.context, parent, false)
                )
            )
        }
    }
}
