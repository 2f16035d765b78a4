package cn.com.cybetix.soda.app.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.LogUtils
import s8.e_2
import t8.b_2

open class DrawableImageTarget(view: ImageView, private val tag: Any?) : e_2(view) {

    /**
     * Each new target on the same view overwrites image_tag, so only the newest target's tag
     * matches.
     */
    init {
        view.setTag(R.string.image_tag, tag)
    }

    private val isCurrentTag: Boolean
        get() = tag == (g() as ImageView).getTag(R.string.image_tag)

    override fun d(resource: Drawable, transition: b_2<in Drawable>?) {
        setResource(resource, transition)
    }

    override fun i(placeholder: Drawable?) {
        super.i(placeholder)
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

    open fun setResource(resource: Drawable, transition: b_2<in Drawable>?) {
        if (isCurrentTag) {
            onResourceReady(resource, tag)
            val w = resource.intrinsicWidth
            val h = resource.intrinsicHeight
            // A zero width yields -1. Otherwise it is width over height, e.g. 1200×800 gives 1.5.
            val aspectRatio = if ((0 == w)) -1f else ((1.0f * w) / h)
            // Caught so that an exception in an override still lets the drawable reach super.d.
            try {
                onAspectRatio(aspectRatio, tag)
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }
        // Runs even when the tag is no longer current; only the callbacks are gated.
        super.d(resource, transition)
    }
}
