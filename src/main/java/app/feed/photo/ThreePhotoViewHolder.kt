/*
 * Binds three square photos, the first at two thirds of the display width and BIG size, the other
 * two at one third less a one-dp spacing and MIDDLE size. Both widths come from the display
 * metrics once, when the holder is built, and are passed to PhotoImageUtils.loadPhoto on every
 * bind. clearImages releases all three views.
 */
package app.feed.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseViewHolder2
import app.binding.Photo3ItemBinding
import app.image.ImageSizeType
import ext.ColorResolver
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView

class ThreePhotoViewHolder(private val binding: Photo3ItemBinding) :
    BaseViewHolder2(binding.root) {

    companion object {
        fun create(parent: ViewGroup, attachToRoot: Boolean): ThreePhotoViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = Photo3ItemBinding.inflate(layoutInflater, parent, attachToRoot)
            return ThreePhotoViewHolder(binding)
        }
    }

    private val spacing: Int = ColorResolver.getDimensionPixelSize(this, R.dimen.one_dp_dimens)
    /**
     * e.g. a 1080 px display gives 720 for the first photo.
     */
    private val bigImageWidth: Float = itemView.resources.displayMetrics.widthPixels * 2f / 3
    /**
     * With 1080 px and a 3 px spacing: 360 - 3 = 357.
     */
    private val smallImageWidth: Float = itemView.resources.displayMetrics.widthPixels * 1f / 3 - spacing
    private var imageView1: ScaleImageView
    private var imageView2: ScaleImageView
    private var imageView3: ScaleImageView

    init {
        imageView1 = binding.ivPhoto1
        imageView2 = binding.ivPhoto2
        imageView3 = binding.ivPhoto3
    }

    /**
     * Called when the row is recycled, so all three views are released together.
     */
    override fun clearImages() {
        clearImageViews(imageView1, imageView2, imageView3)
    }

    fun bind(photos: List<Photo>?) {
        val photo1 = ListUtils.getItemSafe(photos, 0)
        val photo2 = ListUtils.getItemSafe(photos, 1)
        val photo3 = ListUtils.getItemSafe(photos, 2)

        PhotoImageUtils.loadPhoto(imageView1, photo1, bigImageWidth, 1f, ImageSizeType.BIG)
        PhotoImageUtils.loadPhoto(imageView2, photo2, smallImageWidth, 1f, ImageSizeType.MIDDLE)
        PhotoImageUtils.loadPhoto(imageView3, photo3, smallImageWidth, 1f, ImageSizeType.MIDDLE)
    }
}
