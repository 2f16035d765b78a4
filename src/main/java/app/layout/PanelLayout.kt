/*
 * Builds a vertical panel of photo cards split into up to two horizontal rows, based on a card
 * count. The constructor creates one card per count, and createView then builds the outer column.
 * When the count is nonzero, createView reads the lazy row properties, so each row is built once
 * on first access, using cards picked from items by index.
 */
package app.layout

import android.view.View
import android.widget.LinearLayout
import component.BaseComponent
import component.params
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import app.view.addChildren
import org.jetbrains.anko.dip

class PanelLayout(val count: Int) : BaseComponent() {
    val items = ArrayList<PhotoCardView>()

    init {
        // Each card gets a 1-based index plus the total, while the list itself is 0-based; a zero
        // or negative count leaves the list empty.
        for (i in 1..count) items.add(PhotoCardView(i, count))
    }

    override fun createView(ui: AnkoContext<*>): View = with(ui) {
        linearLayout {
            params<LinearLayout.LayoutParams>(matchParent, wrapContent) {
                orientation = LinearLayout.VERTICAL
            }
            // A negative count also takes this branch; both rows then hide themselves through
            // their else cases.
            if (count != 0) {
                visibility = View.VISIBLE
                addChildren(topView, bottomView)
            } else {
                visibility = View.GONE
            }
        }
        view
    }

    // First row of cards, laid out by the item count
    val topView: View by lazy {
        defineUI {
            linearLayout {
                params<LinearLayout.LayoutParams>(matchParent, wrapContent) {
                    orientation = LinearLayout.HORIZONTAL
                }
                visibility = View.VISIBLE
                // Counts 1 to 3 fit on this row alone; for 4 to 6 this row holds the first two or
                // three cards, e.g. count 5 puts cards 0 to 2 here and cards 3 to 4 below.
                when (count) {
                    1 -> {
                        addView(items[0].view)
                    }
                    2, 4 -> {
                        addView(items[0].view)
                        // Each cardBackground view is placed between two card views rather than
                        // after the last one.
                        addView(items[0].cardBackground)
                        addView(items[1].view)
                    }
                    3, 5, 6 -> {
                        addView(items[0].view)
                        addView(items[0].cardBackground)
                        addView(items[1].view)
                        addView(items[1].cardBackground)
                        addView(items[2].view)
                    }
                    else -> visibility = View.GONE
                }
            }
        }
    }

    // Second row of cards, only shown for four to six items
    val bottomView: View by lazy {
        defineUI {
            linearLayout {
                params<LinearLayout.LayoutParams>(matchParent, wrapContent) {
                    orientation = LinearLayout.HORIZONTAL
                    // A one dip top margin spaces this row below the top row.
                    setMargins(0, dip(1), 0, 0)
                }
                visibility = View.VISIBLE
                // Counts outside 4 to 6 fall to else and hide this row.
                when (count) {
                    4 -> {
                        addView(items[2].view)
                        addView(items[3].cardBackground)
                        addView(items[3].view)
                    }
                    5 -> {
                        addView(items[3].view)
                        addView(items[3].cardBackground)
                        addView(items[4].view)
                    }
                    6 -> {
                        addView(items[3].view)
                        addView(items[4].cardBackground)
                        addView(items[4].view)
                        addView(items[5].cardBackground)
                        addView(items[5].view)
                    }
                    else -> visibility = View.GONE
                }
            }
        }
    }
}
