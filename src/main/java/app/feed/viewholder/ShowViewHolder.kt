/*
 * Binds a feed row that presents a book, movie, game or TV show: cover, title, tag line, rating,
 * ranking label, and a thumbnail with a photo count. bind clears the text fields, picks Glide
 * options by show type, and loads the cover into a DrawableImageTarget that carries the Show. The
 * text fields are filled by bindShow only from that target's callbacks. onAspectRatio also sizes
 * the cover and loads the same image with thumbnail options into mediaInfoLayout. The feed used
 * for taps is stored only when bind got both a feed and a show; a tap on the info area hands it to
 * MusicListener.onShowClick.
 */
package app.feed.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.account.AccountPrefs
import app.binding.MediaRankItemBinding
import app.image.ImageSizeType
import base.BaseViewHolder2
import ext.ColorResolver
import app.util.StringUtils
import app.util.TypefaceCache
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.ImageScaleUtils
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.request.RequestOptions

class ShowViewHolder(private val binding: MediaRankItemBinding, private val listener: MusicListener?) :
    BaseViewHolder2(binding.root) {

    private var feed: Feed? = null
    /**
     * Corner radius in pixels, used for the book and game cover options.
     */
    private val radius: Int = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_very_small)

    init {
        binding.mediaInfoLayout.setOnClickListener { view: View -> this.onClick(view) }
    }

    private fun onClick(view: View) {
        // Nothing is reported until a bind with a feed and a show has stored one. The click is
        // tracked either way.
        val current = feed
        if (current != null) {
            listener?.onShowClick(current)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun bindShow(show: Show?, gender: Int) {
        // A null show draws nothing and leaves the fields as bind cleared them.
        if (show == null) return

        binding.showName.text = show.title

        // Books always use firstInfo. Other types prefer subTitle and fall back to firstInfo when
        // it is empty; for example, a movie with subTitle "" shows firstInfo.
        val tagTitle = if ("book" == show.type)
            show.firstInfo
        else
            if (StringUtils.isEmpty(show.subTitle)) show.firstInfo else show.subTitle

        binding.showTag.text = tagTitle
        binding.showGrade.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
        if (show.rate != null) {
            // A null rate shows an empty grade instead of the previous row's value.
            binding.showGrade.text = show.rate.toString()
        } else {
            binding.showGrade.text = ""
        }

        val resources = itemView.resources
        // -1 marks the signed-in user's own feed
        val genderText: String = when (gender) {
            -1 -> resources.getString(R.string.self)
            0 -> resources.getString(R.string.she)
            else -> resources.getString(R.string.he)
        }

        // Only these four types set the label. For any other type the label stays as bind left it,
        // empty and hidden.
        if (show.type != null) {
            when (show.type) {
                "book" -> {
                    binding.showLabel.visibility = View.VISIBLE
                    // media_grade_order takes the gender word, the type word and show.order, in
                    // that order.
                    binding.showLabel.setText(resources.getString(
                        R.string.media_grade_order, genderText,
                        resources.getString(R.string.book), show.order
                    ))
                }

                "movie" -> {
                    binding.showLabel.visibility = View.VISIBLE
                    binding.showLabel.setText(resources.getString(
                        R.string.media_grade_order, genderText,
                        resources.getString(R.string.movie), show.order
                    ))
                }

                "game" -> {
                    binding.showLabel.visibility = View.VISIBLE
                    binding.showLabel.setText(resources.getString(
                        R.string.media_grade_order, genderText,
                        resources.getString(R.string.game), show.order
                    ))
                }

                "tv" -> {
                    binding.showLabel.visibility = View.VISIBLE
                    binding.showLabel.setText(resources.getString(
                        R.string.media_grade_order, genderText,
                        resources.getString(R.string.tv), show.order
                    ))
                }
            }
        }

        val photos = show.photos
        // The thumbnail shows only the first photo, at small size, while tvCount holds the total;
        // five photos show "5".
        if (photos != null && !photos.isEmpty()) {
            binding.ivPhoto.visibility = View.VISIBLE
            binding.tvCount.visibility = View.VISIBLE
            val photo = ListUtils.getItemSafe<Photo?>(photos, 0)
            Glide.with(itemView).load(StatusBarUtils.getPhotoSmallUrl(photo))
                .apply(MediaImageUtils.photoOptions(photo))
                .into(binding.ivPhoto)
            binding.tvCount.text = photos.size.toString()
        } else {
            // GONE rather than INVISIBLE, so the missing thumbnail and count take no space.
            binding.ivPhoto.visibility = View.GONE
            binding.tvCount.visibility = View.GONE
        }
    }

    override fun recycle() {
        // Resource 0 clears the background that bind sets.
        binding.mediaLayoutBg.setImageResource(0)
        clearImage(binding.mediaInfoLayout)
        clearImage(binding.showCover)
        clearImage(binding.ivPhoto)
    }

    fun bind(feed: Feed?) {
        // Cleared first so a reused row does not show the previous show's text while the cover
        // loads.
        binding.showName.text = ""
        binding.showTag.text = ""
        binding.showLabel.setText("")
        val show = feed?.feedInfo?.show
        if (feed != null && show != null) {
            val userInfo = feed.userInfo
            // Your own feed becomes -1. Otherwise it is the author's gender, which may be null;
            // null is turned into 0 when passed to bindShow, which picks the she string.
            val gender = if ((userInfo != null && userInfo.id == AccountPrefs.getUserId(
                    itemView.context
                ))
            ) -1 else feed.userInfo?.gender

            // Book uses a center crop with the radius, game uses a fit center with the radius, and
            // any other or null type uses moviePlaceholder.
            val placeHolder: RequestOptions =
                if ("book" == show.type) PhotoImageUtils.getCenterCropOptions(
                    radius
                )
                else if ("game" == show.type) PhotoImageUtils.getFitCenterOptions(
                    radius
                )
                else MediaImageUtils.moviePlaceholder

            binding.mediaLayoutBg.setImageResource(R.drawable.game_background)
            binding.showCover.scaleType = ImageView.ScaleType.CENTER_INSIDE

            // This runs before bindShow, so the label text cleared above hides it until bindShow
            // sets it.
            if (StringUtils.isEmpty(binding.showLabel.getText())) {
                binding.showLabel.visibility = View.GONE
            }

            // The URL is cover, else largeCover, else an empty string. The show is handed to the
            // target so the callbacks get it back as their tag.
            Glide.with(itemView)
                .load(if (show.cover.isNullOrEmpty()) (if (show.largeCover.isNullOrEmpty()) "" else show.largeCover!!) else show.cover!!)
                .apply(placeHolder)
                .into(
                    object : DrawableImageTarget(binding.showCover, show) {
                        // The tag is cast back to Show. The cover is sized for ImageSizeType.BIG
                        // from the loaded image's aspect ratio before the text is bound.
                        override fun onAspectRatio(aspectRatio: Float, tag: Any?) {
                            val show = tag as Show?
                            ImageScaleUtils.applyImageRatio(
                                ImageSizeType.BIG, show, binding.showCover, aspectRatio
                            )
                            bindShow(show, gender ?: 0)
                            // The info area uses the same cover, then largeCover, choice with
                            // thumbnailOptions; a null tag loads null.
                            Glide.with(itemView)
                                .load(
                                    if (show == null) null
                                    else if (show.cover.isNullOrEmpty()) (if (show.largeCover.isNullOrEmpty()) "" else show.largeCover!!) else show.cover!!
                                )
                                .apply(MediaImageUtils.thumbnailOptions)
                                .into(binding.mediaInfoLayout)
                        }

                        override fun onResourceReady(resource: Drawable, tag: Any?) {
                            // The text is bound from this callback too, with the same tag and the
                            // same gender fallback as onAspectRatio.
                            bindShow(tag as Show?, gender ?: 0)
                        }
                    }
                )

            // Stored only on this path, so a bind with a null feed or show leaves the previous
            // feed in place for taps.
            this.feed = feed
        }
    }

    fun setFeed(feed: Feed?) {
        // Changes the feed used for taps without redrawing anything.
        this.feed = feed
    }

}
