/*
 * Binds up to four photos of a feed post: the first at full screen width with a 3/2 ratio and BIG
 * size, the other three square at a third of the width and SMALL size. Widths are worked out once,
 * when the holder is built, from the screen width and a one-dp spacing, then handed to
 * PhotoImageUtils.loadPhoto on every bind. A label counts the photos beyond the fourth, and
 * clearImages releases all four views when the row is recycled.
 */
package app.feed.photo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseViewHolder2
import app.binding.FeedPhoto4ItemBinding
import app.util.ScreenUtils
import app.image.ImageSizeType
import ext.ColorResolver
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView

class FourPhotoViewHolder(private val binding: FeedPhoto4ItemBinding) :
    BaseViewHolder2(binding.root) {

    companion object {
        fun create(parent: ViewGroup, attachToRoot: Boolean): FourPhotoViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = FeedPhoto4ItemBinding.inflate(layoutInflater, parent, attachToRoot)
            return FourPhotoViewHolder(binding)
        }
    }

    private val spacing: Int = ColorResolver.getDimensionPixelSize(this, R.dimen.one_dp_dimens)
    private val screenWidth: Int = ScreenUtils.screenWidth()
    /**
     * Screen width less the two gaps between three thumbnails, split three ways; e.g. 1080 px with
     * a 3 px spacing gives (1080 - 6) / 3 = 358.
     */
    private val imageWidth: Float = (ScreenUtils.screenWidth() - 2 * spacing) * 1f / 3
    private var imageView1: ScaleImageView
    private var imageView2: ScaleImageView
    private var imageView3: ScaleImageView
    private var imageView4: ScaleImageView
    private var moreText: TextView

    init {
        imageView1 = binding.ivPhoto1
        imageView2 = binding.ivPhoto2
        imageView3 = binding.ivPhoto3
        imageView4 = binding.ivPhoto4
        moreText = binding.tvMore
    }

    override fun clearImages() {
        clearImageViews(imageView1, imageView2, imageView3, imageView4)
    }

    fun bind(photos: List<Photo>?) {
        // Indexes past the end of a shorter or null list are still passed to getItemSafe, and
        // loadPhoto receives whatever it returns for that slot.
        val photo1 = ListUtils.getItemSafe(photos, 0)
        val photo2 = ListUtils.getItemSafe(photos, 1)
        val photo3 = ListUtils.getItemSafe(photos, 2)
        val photo4 = ListUtils.getItemSafe(photos, 3)

        PhotoImageUtils.loadPhoto(imageView1, photo1, screenWidth.toFloat(), 3 / 2f, ImageSizeType.BIG)
        PhotoImageUtils.loadPhoto(imageView2, photo2, imageWidth, 1f, ImageSizeType.SMALL)
        PhotoImageUtils.loadPhoto(imageView3, photo3, imageWidth, 1f, ImageSizeType.SMALL)
        PhotoImageUtils.loadPhoto(imageView4, photo4, imageWidth, 1f, ImageSizeType.SMALL)

        // Only photos past the fourth are counted; e.g. 7 photos show the label with 3, while 4 or
        // fewer hide it, so a reused row never keeps an old count.
        val size = ListUtils.sizeOf(photos)

        if (size > 4) {
            moreText.visibility = View.VISIBLE
            moreText.text = itemView.resources.getString(R.string.more_photo, size - 4)
        } else {
            moreText.visibility = View.GONE
        }
    }
}
