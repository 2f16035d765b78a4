/*
 * Glide target for an ImageView that reports results only for the latest request bound to that
 * view. The constructor stamps the view with its tag, and a later target for the same view
 * overwrites it. Older targets then see isCurrentTag as false and skip their hooks, yet the
 * drawable still reaches the base target. Subclasses override onFailed, onAspectRatio and
 * onResourceReady(Drawable, Any?) to react.
 */
package cn.com.cybetix.soda.app.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.LogUtils
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

open class DrawableImageTarget(view: ImageView, private val tag: Any?) : DrawableImageViewTarget(view) {

    init {
        view.setTag(R.string.image_tag, tag)
    }

    private val isCurrentTag: Boolean
        get() = tag == view.getTag(R.string.image_tag)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Routed through the open setResource, so subclasses can replace the whole delivery.
        setResource(resource, transition)
    }

    override fun onLoadFailed(placeholder: Drawable?) {
        super.onLoadFailed(placeholder)
        if (isCurrentTag) {
            onFailed(tag)
        }
    }

    open fun onFailed(tag: Any?) {
    }

    open fun onAspectRatio(aspectRatio: Float, tag: Any?) {
    }

    open fun onResourceReady(resource: Drawable, tag: Any?) {
    }

    open fun setResource(resource: Drawable, transition: Transition<in Drawable>?) {
        if (isCurrentTag) {
            onResourceReady(resource, tag)
            val w = resource.intrinsicWidth
            val h = resource.intrinsicHeight
            // Width over height, or -1 when the width is zero; a 300×200 drawable gives 1.5.
            val aspectRatio = if ((0 == w)) -1f else ((1.0f * w) / h)
            // Caught so that an exception in an override still lets the drawable reach super.onResourceReady.
            try {
                onAspectRatio(aspectRatio, tag)
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }
        super.onResourceReady(resource, transition)
    }
}
