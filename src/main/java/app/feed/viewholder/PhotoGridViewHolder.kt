/*
 * Binds a feed row's strip of up to three photos. Each photo is loaded through Glide with a center
 * crop, and its corners are rounded so that the visible photos form one strip with rounded outer
 * corners. bind walks the feed, its info, the show and the photo list, and stops at the first
 * level for which StatusBarUtils.toggleViewCollapse returns true. It then shows or hides each slot
 * by the photo count. A tap anywhere on the row reports the held feed to FeedCallbacks with index
 * -1.
 */
package app.feed.viewholder

import android.view.View
import com.bumptech.glide.load.MultiTransformation
import app.binding.FeedPhoto3ItemBinding2
import base.BaseViewHolder2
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

class PhotoGridViewHolder(
    private val binding: FeedPhoto3ItemBinding2,
    photoListener: FeedCallbacks?
) : BaseViewHolder2(
    binding.root
) {

    private var feed: Feed? = null
    /**
     * Corner radius in pixels, read once per holder and shared by all three slots.
     */
    private val radius: Int = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_small)

    init {
        // No click handler is set on the row when no listener is given.
        photoListener?.also {
            itemView.setOnClickListener { view ->
                onPhotoClicked(it, this, view)
            }
        }
    }

    private fun onPhotoClicked(listener: FeedCallbacks, holder: PhotoGridViewHolder, v: View) {
        // -1 marks a tap on the whole grid rather than on one photo. The feed is read from the
        // holder when the tap happens.
        listener.onPhotoClick(holder.feed, -1)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun recycle() {
        clearImage(binding.photo1)
        clearImage(binding.photo2)
        clearImage(binding.photo3)
    }

    fun bind(feed: Feed) {
        // Stored before the collapse checks, so a tap still reports this feed even when bind
        // returns early.
        this.feed = feed

        if (StatusBarUtils.toggleViewCollapse(binding.photoContainer, feed)) return
        val feedInfo = feed.feedInfo
        if (StatusBarUtils.toggleViewCollapse(binding.photoContainer, feedInfo)) return
        val show = feedInfo!!.show
        if (StatusBarUtils.toggleViewCollapse(binding.photoContainer, show)) return
        val photos = show!!.photos
        if (StatusBarUtils.toggleViewCollapse(binding.photoContainer, photos)) return

        val p3 = ListUtils.getItemSafe<Photo?>(photos, 2)
        val p2 = ListUtils.getItemSafe<Photo?>(photos, 1)
        val p1 = ListUtils.getItemSafe<Photo?>(photos, 0)

        // Slots are filled from the last one down. With three photos, photo3 is right-rounded,
        // photo2 square and photo1 left-rounded. With two, photo2 is right-rounded, photo1
        // left-rounded and photo3 invisible. With one, photo1 gets type 0, which falls to the else
        // branch and rounds all corners.
        if (photos!!.size > 2) {
            binding.photo3.visibility = View.VISIBLE
            Glide.with(itemView).load(StatusBarUtils.getPhotoNormalUrl(p3))
                .apply(createTransform(p3, radius, 3))
                .into(binding.photo3)
        } else {
            // INVISIBLE rather than GONE keeps the slot's space in the layout.
            binding.photo3.visibility = View.INVISIBLE
        }

        if (photos.size > 1) {
            binding.photo2.visibility = View.VISIBLE
            Glide.with(itemView).load(StatusBarUtils.getPhotoNormalUrl(p2))
                .apply(
                    createTransform(
                        p2,
                        radius,
                        if (photos.size > 2) 2 else 3
                    )
                )
                .into(binding.photo2)
        } else {
            binding.photo2.visibility = View.INVISIBLE
        }

        if (!photos.isEmpty()) {
            Glide.with(itemView).load(StatusBarUtils.getPhotoNormalUrl(p1))
                .apply(
                    createTransform(
                        p1, radius,
                        if (photos.size > 1) 1 else 0
                    )
                )
                .into(binding.photo1)
        }
    }

    fun setFeed(feed: Feed?) {
        // Replaces the feed that a tap reports, without redrawing the photos.
        this.feed = feed
    }

    companion object {
        // type: 1 rounds the left corners, 2 rounds none, 3 rounds the right corners, anything else rounds all
        private fun createTransform(photo: Photo?, radius: Int, type: Int): RequestOptions {
            // CenterCrop comes first in each chain, so the rounding is applied to the cropped
            // image.
            val multiTransformation = when (type) {
                1 -> {
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.LEFT)
                    )
                }

                2 -> {
                    CenterCrop()
                }

                3 -> {
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.RIGHT)
                    )
                }

                else -> {
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                    )
                }
            }
            // The chosen transform is added on top of the per-photo options from photoOptions.
            return MediaImageUtils.photoOptions(photo).transform(multiTransformation)
        }
    }
}
