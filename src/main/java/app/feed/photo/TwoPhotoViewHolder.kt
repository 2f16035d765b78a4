/*
 * Binds two square photos of equal width at MIDDLE size. The width is the display width minus one
 * spacing, halved, worked out once when the holder is built; on each bind, loadPhoto receives that
 * width with ratio 1 for each photo. clearImages releases both views.
 */
package app.feed.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseViewHolder2
import app.binding.FeedPhoto2ItemBinding
import app.image.ImageSizeType
import ext.ColorResolver
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView

class TwoPhotoViewHolder(private val binding: FeedPhoto2ItemBinding) :
    BaseViewHolder2(binding.root) {

    companion object {
        fun create(parent: ViewGroup, attachToRoot: Boolean): TwoPhotoViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = FeedPhoto2ItemBinding.inflate(layoutInflater, parent, attachToRoot)
            return TwoPhotoViewHolder(binding)
        }
    }

    private var imageView1: ScaleImageView
    private var imageView2: ScaleImageView

    private val spacing: Int = ColorResolver.getDimensionPixelSize(this, R.dimen.one_dp_dimens)
    /**
     * Integer division drops the remainder; e.g. (1080 - 3) / 2 = 538.
     */
    private val imageWidth: Int = (itemView.resources.displayMetrics.widthPixels - spacing) / 2

    init {
        imageView1 = binding.ivPhoto1
        imageView2 = binding.ivPhoto2
    }

    override fun clearImages() {
        clearImageViews(imageView1, imageView2)
    }

    /**
     * The second index is passed even when the list holds one photo; loadPhoto receives whatever
     * getItemSafe returns for it.
     */
    fun bind(photos: List<Photo>?) {
        val photo1 = ListUtils.getItemSafe(photos, 0)
        val photo2 = ListUtils.getItemSafe(photos, 1)

        PhotoImageUtils.loadPhoto(imageView1, photo1,
            imageWidth.toFloat(), 1f, ImageSizeType.MIDDLE)
        PhotoImageUtils.loadPhoto(imageView2, photo2,
            imageWidth.toFloat(), 1f, ImageSizeType.MIDDLE)

    }
}
