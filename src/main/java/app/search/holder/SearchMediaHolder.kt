/*
 * Binds a search row for a SearchMedia: a cover image, a title, two info lines, a count and an
 * optional score. bind sizes the cover from the media's width and height, then loads it through
 * Glide using a placeholder that depends on the type. When the image arrives, the target sets the
 * ScaleImageView's weights before it shows the drawable. The count's wording depends on type, and
 * its style depends on whether it is zero. Data of any other type blanks the image and text. The
 * constructor is private, so create is the only way to build one.
 */
package app.search.holder

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding.SearchFeedGameItemBinding
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import density.DensityUtils
import ext.ColorResolver
import searchitem.FeedItem
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.text2.AppUtils
import base.BaseViewHolder2
import app.ui.viewholder.OnItemClickListener
import app.util.TypefaceCache
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.search.entity.SearchMedia
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 描述： Search Media Holder
 */
class SearchMediaHolder private constructor(
    private val binding: SearchFeedGameItemBinding,
    private val listener: OnItemClickListener<Any?>?
) : BaseViewHolder2(binding.root) {

    init {
        itemView.setOnClickListener { view -> onItemClick(view) }
    }

    private var wrapper: FeedItem? = null

    /**
     * "book" and "game" each get their own placeholder plus a centre crop with corners rounded by
     * 5dp converted to pixels, with margin 0. Any other type uses the plain photo placeholder.
     */
    private fun drawableOptionsFor(type: String): RequestOptions {
        return when (type) {
            "book" -> MediaImageUtils.bookPlaceholder.apply(
                RequestOptions.centerCropTransform().transform(RoundedCornersTransformation(DensityUtils.dp(itemView, 5), 0))
            ) as RequestOptions
            "game" -> MediaImageUtils.gamePlaceholder.apply(
                RequestOptions.centerCropTransform().transform(RoundedCornersTransformation(DensityUtils.dp(itemView, 5), 0))
            ) as RequestOptions
            else -> MediaImageUtils.photoPlaceholder
        }
    }

    override fun recycle() {
        Glide.with(itemView).clear(binding.photo)
    }

    fun bind(wrapper: FeedItem) {
        this.wrapper = wrapper
        val binding = binding
        val media = wrapper.data as? SearchMedia
        if (media != null) {
            // Layout params are recomputed on every bind from this media's width and height,
            // because a reused holder may carry another item's size.
            binding.photo.layoutParams = AppUtils.applyRatioMargins(
                itemView.context,
                binding.photo.layoutParams,
                media.width.toFloat(),
                media.height.toFloat()
            )
            Glide.with(itemView)
                .load(media.cover)
                .apply(drawableOptionsFor(media.type!!))
                .into(object : ImageViewTarget<Drawable>(binding.photo) {
                    override fun setResource(resource: Drawable?) {
                        showImage(resource)
                    }

                    private fun showImage(drawable: Drawable?) {
                        // The weights come from the x and y of the point that posterSize returns
                        // for this media's width and height.
                        val point = AppUtils.posterSize(
                            1, media.width, media.height
                        )
                        (view as? ScaleImageView)?.setWeights(point.x, point.y)
                        (view as ImageView).setImageDrawable(drawable)
                    }
                })
            binding.name.text = media.title
            binding.content.text = media.firstInfo
            binding.desc.text = media.secondInfo
            // Only "game" uses the game count string; every other type, including "book", uses the
            // book count string.
            if (media.type == "game") {
                binding.count.text =
                    ColorResolver.getString(this, R.string.search_game_count_tip, media.count)
            } else {
                binding.count.text =
                    ColorResolver.getString(this, R.string.search_book_count_tip, media.count)
            }

            //count值为0时，展示为灰色
            if (media.count == 0) {
                binding.count.setTextColor(
                    ContextCompat.getColor(binding.count.context, R.color.day_aa_night_66))
                binding.count.setTypeface(Typeface.DEFAULT)
            } else {
                // Both colour and typeface are set in each branch, so a reused row doesn't keep a
                // zero-count style.
                binding.count.setTextColor(
                    ContextCompat.getColor(binding.count.context, R.color.day_44_night_cf))
                binding.count.setTypeface(Typeface.DEFAULT_BOLD)
            }

            // When add is false only tvTip is hidden; grade's text and typeface are written only
            // when add is true.
            if (media.add) {
                binding.tvTip.visibility = View.VISIBLE
                binding.grade.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
                binding.grade.text = media.score.toString()
            } else {
                binding.tvTip.visibility = View.GONE
            }
        } else {
            // For non-SearchMedia data, the image and the four text fields are cleared. The
            // count's colour, tvTip and grade are left as they were.
            binding.photo.setImageDrawable(null)
            binding.name.text = ""
            binding.content.text = ""
            binding.desc.text = ""
            binding.count.text = ""
        }
    }

    private fun onItemClick(view: View) {
        // The listener gets the stored item only while its data is a SearchMedia. The analytics
        // call runs on every click.
        wrapper?.takeIf { item -> item.data is SearchMedia }?.let { item ->
            listener?.onItemClick(layoutPosition, item)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {

        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): SearchMediaHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SearchFeedGameItemBinding.inflate(inflater, parent, false)
            return SearchMediaHolder(binding, listener)
        }
    }
}
