/*
 * Binds one media show card (book, game, movie or TV) and loads its cover with Glide. bindFeed
 * clears the texts, picks image options by show type and starts the cover load, and the show's
 * texts, label and photo strip are filled in only from the load's ready or failed callback through
 * bindShow. The feed for taps is kept in boundFeed, set at the end of bindFeed or from outside
 * through setBoundFeed. A tap on the media info area passes that feed to the listener's
 * onShowClick. Without a Glide manager no load starts, so the texts stay empty.
 */
package app.feed.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import app.binding.MediaRankItemBinding

import ext.ColorResolver

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView

import app.account.AccountPrefs
import app.text2.AppUtils
import app.util.StringUtils
import app.util.TypefaceCache

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import base.BaseViewHolder2
import app.image.ImageSizeType

class ShowCardViewHolder(
    private val binding: MediaRankItemBinding,
    private val glideManager: RequestManager?,
    private val listener: MusicListener?
) : BaseViewHolder2(binding.root) {
    private var boundFeed: Feed? = null
    /**
     * The corner radius is resolved once per holder and reused for the book and game image
     * options.
     */
    private val radiusPx = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_very_small)

    fun getGlideManager(): RequestManager? = glideManager

    init {
        // Without a listener the info area gets no click handler at all, so taps on it are not
        // tracked either.
        if (listener != null) {
            binding.mediaInfoLayout.setOnClickListener { view ->
                boundFeed?.let { listener.onShowClick(it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    fun onRecycled() = Unit

    fun setBoundFeed(feed: Feed?) {
        boundFeed = feed
    }

    fun bindFeed(feed: Feed?) {
        with(binding) {
            showName.text = ""
            showTag.text = ""
            showLabel.setText("")
            // Returns after the texts are cleared, so a recycled row never shows the previous
            // feed's title or tag.
            if (feed == null || feed.feedInfo == null) return
            val show = feed.feedInfo?.show ?: return
            // -1 marks the signed-in user's own feed; otherwise the owner's gender is used, with 0
            // when there is no user info. bindShow turns -1 into the self string, 0 into the she
            // string and any other value into the he string.
            val ownerGender = if (feed.userInfo != null &&
                feed.userInfo.id == AccountPrefs.getUserId(itemView.context)
            ) {
                -1
            } else {
                feed.userInfo?.gender ?: 0
            }
            val type = show.type
            // Books are center-cropped and games are fitted with rounded corners; every other type
            // uses the movie placeholder options.
            val options = when {
                "book" == type -> PhotoImageUtils.getCenterCropOptions(radiusPx)
                "game" == type -> PhotoImageUtils.getFitCenterOptions(radiusPx)
                else -> MediaImageUtils.moviePlaceholder
            }
            mediaLayoutBg.setImageResource(R.drawable.game_background)
            showCover.scaleType = ImageView.ScaleType.CENTER_INSIDE
            if (StringUtils.isEmpty(showLabel.getText())) {
                showLabel.visibility = View.GONE
            }
            glideManager?.let { manager ->
                val cover = show.cover?.takeIf { it.isNotEmpty() } ?: show.largeCover ?: ""
                val request = manager.load(cover)?.apply(options)
                request?.into(object : CustomViewTarget<ScaleImageView, Drawable>(showCover) {
                        // Shared by the ready callback. It checks the activity because the load
                        // can finish after the screen is destroyed, and it sizes the view before
                        // the image is set.
                        fun showResource(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            val activity = AppUtils.getActivity(itemView)
                            if (activity == null || activity.isDestroyed) return
                            val resourceWidth = resource.intrinsicWidth
                            val resourceHeight = resource.intrinsicHeight
                            // Example: a 600 by 400 drawable gives 1.5. A zero width gives -1,
                            // which is passed on to applyImageRatio unchanged.
                            val ratio = if (resourceWidth != 0) {
                                resourceWidth * 1F / resourceHeight
                            } else {
                                -1F
                            }
                            ImageScaleUtils.applyImageRatio(
                                ImageSizeType.BIG,
                                show,
                                showCover,
                                ratio
                            )
                            showCover.setImageDrawable(resource)
                            bindShow(show, ownerGender)
                            val coverSmall = show.cover?.takeIf { it.isNotEmpty() }
                                ?: show.largeCover
                                ?: ""
                            // The manager is known to be non-null here because the whole load runs
                            // inside glideManager?.let; the same cover URL is loaded again with
                            // thumbnail options into the info area.
                            getGlideManager()!!.load(coverSmall).apply(MediaImageUtils.thumbnailOptions)
                                .into(mediaInfoLayout)
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            showResource(resource, transition)
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                            // When Glide clears the target, the placeholder replaces the old cover
                            // so a recycled view doesn't show a stale image.
                            showCover.setImageDrawable(placeholder)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            val activity = AppUtils.getActivity(itemView)
                            if (activity == null || activity.isDestroyed) return
                            // A failed load still fills in the texts, so the card shows the show's
                            // details without a cover.
                            bindShow(show, ownerGender)
                        }
                    }
                )
            }
            boundFeed = feed
        }
    }

    private fun bindShow(show: Show?, ownerGender: Int) {
        val currentShow = show ?: return
        with(binding) {
            showName.text = currentShow.title
            // Books use firstInfo as the tag line and other types use subTitle, falling back to
            // firstInfo when that is empty. Example: a movie with subTitle "" and firstInfo "X"
            // shows X.
            var subTitle: String? = if ("book" == currentShow.type) {
                currentShow.firstInfo
            } else {
                show.subTitle
            }
            if (StringUtils.isEmpty(subTitle)) {
                subTitle = show.firstInfo
            }
            showTag.text = subTitle
            showGrade.typeface = TypefaceCache.loadDefaultTypeface(
                itemView.context
            )
            if (currentShow.rate != null) {
                showGrade.text = currentShow.rate.toString()
            } else {
                showGrade.text = ""
            }
            val resources = itemView.resources
            // The label text combines who rated it, the media kind and the show's order.
            val genderStr = when (ownerGender) {
                -1 -> resources.getString(R.string.self)
                0 -> resources.getString(R.string.she)
                else -> resources.getString(R.string.he)
            }
            // Only these four types set and show the label; any other type leaves the label as
            // bindFeed left it.
            when (currentShow.type) {
                "movie" -> {
                    showLabel.visibility = View.VISIBLE
                    val labelMovie = resources.getString(R.string.movie)
                    showLabel.setText(resources.getString(
                        R.string.media_grade_order,
                        genderStr,
                        labelMovie,
                        currentShow.order
                    ))
                }
                "game" -> {
                    showLabel.visibility = View.VISIBLE
                    val labelGame = resources.getString(R.string.game)
                    showLabel.setText(resources.getString(
                        R.string.media_grade_order,
                        genderStr,
                        labelGame,
                        currentShow.order
                    ))
                }
                "book" -> {
                    showLabel.visibility = View.VISIBLE
                    val labelBook = resources.getString(R.string.book)
                    showLabel.setText(resources.getString(
                        R.string.media_grade_order,
                        genderStr,
                        labelBook,
                        currentShow.order
                    ))
                }
                "tv" -> {
                    showLabel.visibility = View.VISIBLE
                    val labelTv = resources.getString(R.string.tv)
                    showLabel.setText(resources.getString(
                        R.string.media_grade_order,
                        genderStr,
                        labelTv,
                        currentShow.order
                    ))
                }
            }
            val photos = currentShow.photos
            // With no photos both the thumbnail and the count are hidden and the method stops
            // here.
            if (photos == null || photos.isEmpty()) {
                binding.ivPhoto.setVisibility(View.GONE)
                binding.tvCount.setVisibility(View.GONE)
                return
            }
            binding.ivPhoto.setVisibility(View.VISIBLE)
            binding.tvCount.setVisibility(View.VISIBLE)
            // Only the first photo is shown as a thumbnail; the count shows the full list size, so
            // 3 photos show "3".
            val photo = ListUtils.getItemSafe(photos, 0)
            glideManager?.load(StatusBarUtils.getPhotoSmallUrl(photo))?.apply(MediaImageUtils.photoOptions(photo))
                ?.into(binding.ivPhoto)
            binding.tvCount.setText(photos.size.toString())
        }
    }
}
