/*
 * Renders one equal-width, centered title per entry of titles and marks one as selected by
 * opacity. composeUI reads titles once, so assigning titles after rendering does not rebuild the
 * row. selectedIndex can be set only by taps, through select.
 */
package cn.com.cybetix.soda.app.widget.story

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView

/**
 * A row of titles at the bottom of the recorder; a tap selects one, shown at full opacity, the
 * others dimmed. Titles are read when the picker is rendered.
 */
class ViewPicker : ViewComponent() {
    var titles: List<String> = emptyList()
    var selectedIndex = 0
        private set

    /**
     * Filled in title order, so a list index matches the index that select compares against.
     */
    private val titleViews = ArrayList<TextView>()

    override fun composeUI(ui: AnkoContext<Context>): View {
        ui.linearLayout {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            titles.forEachIndexed { index, title ->
                titleViews.add(textView(title) {
                    params<LinearLayout.LayoutParams>(0, matchParentSize) { weight = 1f }
                    gravity = Gravity.CENTER
                    setTextColor(Color.WHITE)
                    textSize = 15f
                    // Each listener captures its own index from forEachIndexed.
                    setOnClickListener { select(index) }
                })
            }
        }
        // Applies the initial state. For example, with three titles and selectedIndex 1 the alphas
        // are 0.5, 1 and 0.5. An index outside the list leaves every title dimmed.
        select(selectedIndex)
        return ui.view
    }

    private fun select(index: Int) {
        selectedIndex = index
        titleViews.forEachIndexed { i, view -> view.alpha = if (i == index) 1f else 0.5f }
    }

    private val matchParentSize = LinearLayout.LayoutParams.MATCH_PARENT
}
