/*
 * Pager adapter that shows each image string in its own zoomable PhotoView, loaded by Glide. It
 * also remembers the page the pager marks as primary, so callers can fetch that page's view.
 */
package ui.gallery

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import java.lang.ref.WeakReference

class ImagePagerAdapter(
        private val images: ArrayList<String>
) : PagerAdapter() {

    /**
     * Held weakly so that a page view removed in destroyItem is not kept alive by the adapter.
     */
    private var primaryView: WeakReference<Any>? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(container.context)
        Glide.with(container).load(images.getOrNull(position)).into(photoView)
        // Position 2 gets the transition name images2, so each page has a distinct name.
        photoView.transitionName = "images" + position
        container.addView(photoView, -1, -1)
        return photoView
    }

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (`object` is View) {
            primaryView = WeakReference(`object`)
        }
    }

    /**
     * Returns null until setPrimaryItem has run, or once the view has been collected.
     */
    fun getPrimaryView(): View? {
        return primaryView?.get() as View?
    }
}
