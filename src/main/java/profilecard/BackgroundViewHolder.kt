/*
 * Base class for profile card holders that paint a remote image as a view's background. Subclasses
 * expose their container, and loadBackground sends a Glide request into a private target that sets
 * or clears that view's background.
 */
package profilecard

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

abstract class BackgroundViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun getContainer(): View

    /**
     * With disk caching off, each call fetches the image again unless memory holds it, and
     * dontAnimate swaps it in without a transition.
     */
    fun loadBackground(url: String, container: View) {
        Glide.with(itemView).asDrawable()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .dontAnimate()
            .into(BackgroundTarget(container))
    }

    /**
     * CustomViewTarget binds the request to the view, so a newer load into the same container
     * replaces an older one.
     */
    private class BackgroundTarget(private val view: View) : CustomViewTarget<View, Drawable>(view) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            setResource(resource, transition)
        }

        /**
         * A failed load leaves the current background unchanged.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceCleared(placeholder: Drawable?) {
            // Removes the drawable once Glide clears the request, so the view stops showing a
            // released resource.
            view.background = null
        }

        /**
         * The transition is ignored and the drawable is set directly.
         */
        fun setResource(resource: Drawable, transition: Transition<in Drawable>?) {
            view.background = resource
        }
    }
}
