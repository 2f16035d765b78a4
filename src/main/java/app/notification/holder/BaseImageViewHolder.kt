/*
 * Base view holder that sizes an ImageView from an image's reported width and height, then loads
 * the URL with Glide and a placeholder. The bounds are fractions of the screen width: the shorter
 * side is raised to about 24 percent of it, and the longer side is cut to about 52 percent.
 * computeImageSize swaps the sides so the shorter one comes first, then swaps them back.
 */
package app.notification.holder

import android.graphics.Point
import android.view.View
import android.widget.ImageView
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

abstract class BaseImageViewHolder(
    itemView: View,
    private val requestManager: RequestManager
) : BaseViewHolder2(itemView) {

    /**
     * The values are lazy, so the display metrics are read on first use and then kept for the
     * holder's lifetime.
     */
    private val screenWidth: Int by lazy { itemView.context.resources.displayMetrics.widthPixels }
    private val smallImageSize: Int by lazy { (screenWidth * 0.2375).toInt() }
    private val largeImageSize: Int by lazy { (screenWidth * 0.515625).toInt() }

    // Scales the shorter side up to smallImageSize or the longer side down to largeImageSize,
    // keeping the aspect ratio as far as the other bound allows.
    private fun computeImageSize(width: Int, height: Int): Point {
        // Unknown or non-positive dimensions give a square of smallImageSize.
        if (width <= 0 || height <= 0) {
            return Point(smallImageSize, smallImageSize)
        }
        var imageWidth = width
        var imageHeight = height
        // After this swap imageWidth is always the shorter side, so the branches below handle only
        // one orientation.
        val exchange = imageHeight < imageWidth
        if (exchange) {
            imageWidth = height
            imageHeight = width
        }
        val computeWidth: Int
        val computeHeight: Int
        // With a 1080 px screen, small is 256 and large is 556. A 100x400 image scales to width
        // 256 and height 1024, which is capped to 556.
        if (imageWidth < smallImageSize) {
            computeWidth = smallImageSize
            computeHeight = (imageHeight * (smallImageSize / imageWidth.toFloat())).run {
                if (this.toInt() > largeImageSize) largeImageSize else this.toInt()
            }
        } else if (imageHeight > largeImageSize) {
            computeWidth = (imageWidth * (largeImageSize / imageHeight.toFloat())).run {
                if (this.toInt() < smallImageSize) smallImageSize else this.toInt()
            }
            computeHeight = largeImageSize
        } else {
            computeWidth = imageWidth
            computeHeight = imageHeight
        }
        return if (exchange) Point(computeHeight, computeWidth) else Point(computeWidth, computeHeight)
    }

    fun loadImage(url: String?, imageWidth: Int, imageHeight: Int, imageView: ImageView) {
        // A null url leaves the view's size and previous image as they were.
        if (url == null) {
            return
        }
        val size = computeImageSize(imageWidth, imageHeight)
        val layoutParams = imageView.layoutParams
        layoutParams.width = size.x
        layoutParams.height = size.y
        requestManager
            .load(url)
            .apply(RequestOptions().placeholder(R.drawable.default_photo))
            .into(imageView)
    }

}
