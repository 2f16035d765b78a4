package base

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Row holder of the app's lists. A row that holds images, players or timers lets them go in
 * [recycle].
 */
abstract class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun recycle() {
        clearImages()
    }

    /** A row that shows images clears them here; [recycle] calls it. */
    open fun clearImages() {}

    /** Cancels the image loads of the given views and empties them. */
    fun clearImageViews(vararg views: ImageView?) {
        for (view in views) {
            if (view != null) {
                Glide.with(view).clear(view)
                view.setImageDrawable(null)
            }
        }
    }

    fun clearImages(vararg views: ImageView?) = clearImageViews(*views)

    /**
     * Cancels the image load of view and empties it, so a reused row does not show the old image.
     */
    fun clearImage(view: ImageView) {
        Glide.with(view).clear(view)
    }
}
