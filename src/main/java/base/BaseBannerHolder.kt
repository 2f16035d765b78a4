package base

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of the banner and guide rows that a feed list places between its feeds.
 */
abstract class BaseBannerHolder(itemView: View) : BaseViewHolder2(itemView) {
    /** The item last bound to the row's inner list. */
    private var boundItem: Any? = null

    override fun recycle() {
        super.recycle()
        bindViews()
    }

    /** A row whose images go when it is recycled names them here; [recycle] calls it. */
    open fun bindViews() {}

    /** Cancels the image loads of the given views and empties them. */
    fun recycleViews(vararg views: ImageView?) = clearImageViews(*views)

    fun bindBackground(vararg views: ImageView?) = clearImageViews(*views)

    /**
     * Binds item to the row's inner list: when the row now shows another item than before (a
     * reused row), the list starts again from its first card.
     */
    fun bindBannerContainer(container: RecyclerView, item: Any?) {
        if (item !== boundItem) {
            boundItem = item
            container.scrollToPosition(0)
        }
    }

    fun bindItem(container: RecyclerView, item: Any?) = bindBannerContainer(container, item)

    fun bindList(container: RecyclerView, item: Any?) = bindBannerContainer(container, item)
}
