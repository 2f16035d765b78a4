/*
 * Shows up to three of a feed's show photos side by side in one row and loads them with Glide.
 * Each photo is centre-cropped, and which corners are rounded depends on how many photos there are
 * and which cell it lands in. bind walks from the feed down to its photo list and stops at the
 * first level that StatusBarUtils.toggleViewCollapse reports. It then fills the cells from the
 * right-most one inward. A tap anywhere in the row passes the stored feed with index -1 to the
 * listener.
 */
package app.feed.viewholder

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import android.graphics.Bitmap
import android.view.View
import base.BaseViewHolder2
import app.binding.PhotoGridBinding
import ext.ColorResolver
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class PhotoGridViewHolder2(private val binding: PhotoGridBinding, listener: FeedCallbacks?) :
    BaseViewHolder2(binding.root) {
    /**
     * Looked up once per holder and reused for every corner rounding in bind.
     */
    private val radius = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_small)
    private var feed: Feed? = null

    init {
        // Without a listener the row gets no click handler at all. With one, a tap passes whatever
        // feed is stored at tap time.
        if (listener != null) {
            itemView.setOnClickListener { v: View? ->
                listener.onPhotoClick(
                    feed,
                    -1
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    override fun recycle() {
        clearImage(binding.ivPhoto1)
        clearImage(binding.ivPhoto2)
        clearImage(binding.ivPhoto3)
    }

    fun bind(feed: Feed) {
        this.feed = feed

        // Each check hands toggleViewCollapse one level of feed, feedInfo, show, photos and
        // returns on the first true result, so the !! reads below run only after every earlier
        // level has passed its check.
        if (StatusBarUtils.toggleViewCollapse(binding.container, feed)) {
            return
        }

        if (StatusBarUtils.toggleViewCollapse(binding.container, feed.feedInfo)) {
            return
        }

        if (StatusBarUtils.toggleViewCollapse(binding.container, feed.feedInfo!!.show)) {
            return
        }

        if (StatusBarUtils.toggleViewCollapse(
                binding.container, feed.feedInfo!!.show!!
                    .photos
            )) {
            return
        }

        val photos = feed.feedInfo!!.show!!.photos
        val photo2 = ListUtils.getItemSafe(photos, 2)
        val photo1 = ListUtils.getItemSafe(photos, 1)
        val photo0 = ListUtils.getItemSafe(photos, 0)

        // Unused side cells become INVISIBLE rather than GONE, so they keep their space. With
        // three or more photos, index 2 goes right with its right corners rounded, index 1 sits in
        // the middle unrounded, and index 0 goes left with its left corners rounded. With exactly
        // two photos, index 1 takes the right corners instead.
        if (photos!!.size > 2) {
            binding.ivPhoto3.visibility = View.VISIBLE
            Glide.with(itemView)
                .load(StatusBarUtils.getPhotoNormalUrl(photo2))
                .apply(
                    buildTransform(photo2, radius, 3)
                )
                .into(binding.ivPhoto3)
        } else {
            binding.ivPhoto3.visibility = View.INVISIBLE
        }

        if (photos.size > 1) {
            binding.ivPhoto2.visibility = View.VISIBLE
            val align = if (photos.size > 2) 2 else 3
            Glide.with(itemView)
                .load(StatusBarUtils.getPhotoNormalUrl(photo1))
                .apply(
                    buildTransform(photo1, radius, align)
                )
                .into(binding.ivPhoto2)
        } else {
            binding.ivPhoto2.visibility = View.INVISIBLE
        }

        if (!photos.isEmpty()) {
            // With a single photo, align is 0, which buildTransform treats as rounding all four
            // corners.
            val align = if (photos.size > 1) 1 else 0
            Glide.with(
                itemView
            )
                .load(StatusBarUtils.getPhotoNormalUrl(photo0))
                .apply(
                    buildTransform(photo0, radius, align)
                )
                .into(binding.ivPhoto1)
        }
    }

    companion object {
        // align: 1 rounds the left corners, 3 the right ones, 2 none, anything else all corners
        private fun buildTransform(
            photo: Photo?,
            radius: Int, align: Int
        ): RequestOptions {
            // Every alignment starts from CenterCrop; all but 2 add RoundedCornersTransformation with the given radius on the
            // chosen corners.
            val transform: Transformation<Bitmap> =
                when (align) {
                    1 -> MultiTransformation(CenterCrop(), RoundedCornersTransformation(
                        radius,
                        0,
                        RoundedCornersTransformation.CornerType.LEFT
                    ))

                    3 -> MultiTransformation(CenterCrop(), RoundedCornersTransformation(
                        radius,
                        0,
                        RoundedCornersTransformation.CornerType.RIGHT
                    ))

                    2 -> CenterCrop()
                    else -> MultiTransformation(CenterCrop(), RoundedCornersTransformation(
                        radius,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    ))
                }

            // Layers the chosen transform onto the per-photo options from
            // MediaImageUtils.photoOptions.
            return MediaImageUtils.photoOptions(photo).transform(transform)
        }
    }
}
