package profilecard

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import c8.j_2
import com.bumptech.glide.Glide
import s8.d_2
import t8.b_2

abstract class BackgroundViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun getContainer(): View

    /**
     * The image becomes the container's background drawable, not the content of an image view.
     */
    fun loadBackground(url: String, container: View) {
        Glide.with(itemView).k()
            .R0(url)
            .j(j_2.d)
            .k()
            .G0(BackgroundTarget(container))
    }

    private class BackgroundTarget(private val view: View) : d_2<View, Drawable>(view) {
        override fun d(resource: Drawable, transition: b_2<in Drawable>?) {
            setResource(resource, transition)
        }

        /**
         * Empty body, so whatever background is already set stays as it is.
         */
        override fun i(errorDrawable: Drawable?) {}

        override fun m(placeholder: Drawable?) {
            // Removes the background, so no earlier image stays visible here.
            view.background = null
        }

        fun setResource(resource: Drawable, transition: b_2<in Drawable>?) {
            // transition is ignored and the drawable is applied at once.
            view.background = resource
        }
    }
}
