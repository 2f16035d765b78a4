/*
 * Shows a shared poster image in a list row. bind loads the bitmap from a disk cache file through
 * Glide at its stored pixel size with 16dp rounded corners, then scales the poster view to a fixed
 * share of the screen width. getPoster exposes that view after a non-null bind, and taps report
 * the position and item to the listener.
 */
package app.feed.holder

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedShareCardListItemBinding
import app.text2.BitmapDiskCache
import app.ui.viewholder.OnItemClickListener
import density.DensityUtils
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedShareInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.feed.widget.FeedPosterView
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class PosterViewHolder(
    private val binding: FeedShareCardListItemBinding,
    private val listener: OnItemClickListener<Any?>?
) : RecyclerView.ViewHolder (binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): PosterViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedShareCardListItemBinding.inflate(inflater, parent, false)
            return PosterViewHolder(binding, listener)
        }
    }

    private var entity: FeedShareInfoWrapper? = null

    private var poster:FeedPosterView? = null

    init {
        // Zoom and quick-scale are turned off, so the user cannot change the scale set in
        // onResourceReady.
        binding.poster.isZoomEnabled = false
        binding.poster.isQuickScaleEnabled = false
        binding.poster.setOnClickListener { v ->
            listener?.onItemClick(layoutPosition, entity)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


    fun bind(item: FeedShareInfoWrapper?) {
        entity = item
        // A null item only clears entity; the view keeps its current image and poster is left
        // unchanged.
        if (item == null) {
            return
        }

        poster = binding.poster

        // pic must be non-null. Its first value selects the cache file and its second is the
        // bitmap size in pixels (x by y).
        val pic = item.pic!!

        pic.second.let {
            val cacheFile = BitmapDiskCache.getCacheFile(itemView.context, pic.first)
            // The bitmap is decoded at exactly the stored size and bypasses Glide's memory cache.
            // The rounded corners are applied at that pixel size.
            Glide.with(itemView)
                .asBitmap()
                .load(cacheFile)
                .override(it.x, it.y)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            DensityUtils.dpToPx(
                                itemView,
                                16
                            )
                        )
                    )
                )
                .skipMemoryCache(true)
                .into(object : CustomViewTarget<SubsamplingScaleImageView, Bitmap>(binding.poster) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val view = getView()
                        view.setImage(ImageSource.cachedBitmap(resource))

                        val context = itemView.context
                        // Poster is shown at 70% of the screen width
                        val dpi = StatusBarUtils.getScreenSize(context).x * 7 / 10
                        // For a 1080px-wide screen dpi is 756, so a 540px-wide bitmap gets scale
                        // 1.4. The same value is also passed as the maximum dpi.
                        val scale = dpi.toFloat() / item.pic!!.second.x

                        view.setScaleAndCenter(scale, PointF(0f, 0f))
                        view.setMaximumDpi(dpi)
                    }

                    // Frees the view's image when Glide clears this request, such as when a later
                    // bind starts a new load into the same view.
                    override fun onResourceCleared(placeholder: Drawable?) {
                        getView().recycle()
                    }

                    // A failed load leaves the view as it was.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }
                })
        }

    }

    /**
     * Returns null until a non-null item has been bound.
     */
    public  fun getPoster():FeedPosterView? {
        return poster
    }
}
