package divider

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.ui.status.DividerItemDecoration

/**
 * Adds a drawable divider below each row of a vertical list for which isShowItemDivider returns
 * true.
 */
fun RecyclerView.addDivider(@DrawableRes drawableRes: Int, isShowItemDivider: (position: Int) -> Boolean) {
    val decoration = DividerItemDecoration(context, RecyclerView.VERTICAL, isShowItemDivider)
    AppCompatResources.getDrawable(context, drawableRes)?.let { decoration.setDrawable(it) }
    addItemDecoration(decoration)
}
