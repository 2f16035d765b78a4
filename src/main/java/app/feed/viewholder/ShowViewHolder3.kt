/*
 * Renders the media card for a feed's show: a cover image, a background chosen by type, title,
 * subtitle, rating, a label relative to the author, and an optional first photo with a photo
 * count. bind clears the texts and walks from feed to show through
 * StatusBarUtils.toggleViewCollapse. It then picks background, image options and scale type by
 * show type and starts a cover load whose success or failure calls populate to fill the text and
 * photo views. Every load goes through the injected RequestManager, so with a null manager no
 * cover is loaded and populate never runs. Card taps pass the stored feed to the listener.
 */
package app.feed.viewholder

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.account.AccountPrefs
import base.BaseViewHolder2
import app.binding.ShowMediaItemBinding
import app.feed.extensions.getPreferredCover
import app.text2.AppUtils
import ext.ColorResolver
import app.util.StringUtils
import app.util.TypefaceCache
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.PhotoImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class ShowViewHolder3(
    private val binding: ShowMediaItemBinding,
    private val requestManager: RequestManager?,
    listener: MusicListener?,
) : BaseViewHolder2(binding.root) {
    private val radius: Int
    private var feed: Feed? = null

    init {
        radius = ColorResolver.getDimensionPixelSize(this, R.dimen.radius_small)

        // The listener fires only once a feed has been stored, either at the end of a bind that
        // passed every check or through setFeed. The tap is tracked either way.
        binding.mediaInfoLayout.setOnClickListener { v: View? ->
            feed?.let {
                listener?.onShowClick(it)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(
                v
            )
        }
    }

    override fun recycle() {
    }

    fun getRequestManager(): RequestManager? {
        return requestManager
    }

    /**
     * Only replaces the feed the click handler uses; nothing on screen is rebound.
     */
    fun setFeed(feed: Feed?) {
        this.feed = feed
    }

    private fun populate(show: Show, gender: Int) {
        binding.showName.text = show.title

        // An empty subtitle falls back to secondInfo for tv shows and to firstInfo for every other
        // type.
        var subTitle = show.subTitle
        if (StringUtils.isEmpty(subTitle)) {
            subTitle =
                if ("tv" == show.type) show.secondInfo else show.firstInfo
        }
        binding.showTag.text = subTitle
        binding.showGrade.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
        if (show.rate != null) {
            binding.showGrade.text = show.rate.toString()
        } else {
            binding.showGrade.text = ""
        }

        val res = itemView.resources

        // -1 means the feed belongs to the current user, 0 a female author
        val sexStringId = when (gender) {
            -1 -> R.string.self
            0 -> R.string.she
            else -> R.string.he
        }
        val sex = res.getString(sexStringId)
        // Only book, tv, game and movie fill and show the label. For any other type it keeps the
        // empty, hidden state that bind left it in.
        when (show.type) {
            "book" -> {
                binding.showLabel.visibility = View.VISIBLE
                binding.showLabel.setText(res.getString(
                    R.string.media_grade_order, sex,
                    res.getString(R.string.book),
                    show.order
                ))
            }

            "tv" -> {
                binding.showLabel.visibility = View.VISIBLE
                binding.showLabel.setText(res.getString(
                    R.string.media_grade_order, sex,
                    res.getString(R.string.tv),
                    show.order
                ))
            }

            "game" -> {
                binding.showLabel.visibility = View.VISIBLE
                binding.showLabel.setText(res.getString(
                    R.string.media_grade_order, sex,
                    res.getString(R.string.game),
                    show.order
                ))
            }

            "movie" -> {
                binding.showLabel.visibility = View.VISIBLE
                binding.showLabel.setText(res.getString(
                    R.string.media_grade_order, sex,
                    res.getString(R.string.movie),
                    show.order
                ))
            }
        }

        val photos = show.photos
        // With photos, the first one is loaded in its small form and the count shows the full list
        // size, e.g. five photos show 5. A null or empty list hides both views.
        if (photos != null && !photos.isEmpty()) {
            binding.ivPhoto.visibility = View.VISIBLE
            binding.tvCount.visibility = View.VISIBLE

            val photo = ListUtils.getItemSafe(photos, 0)
            requestManager?.load(StatusBarUtils.getPhotoSmallUrl(photo))
                ?.apply(MediaImageUtils.photoOptions(photo))
                ?.into(binding.ivPhoto)

            binding.tvCount.text = photos.size.toString()
        } else {
            binding.ivPhoto.visibility = View.GONE
            binding.tvCount.visibility = View.GONE
        }
    }

    fun bind(feed: Feed) {
        // Cleared up front so a recycled row shows no text from its previous show while the new
        // cover loads, since populate fills the text only after that load ends.
        binding.showName.text = ""
        binding.showTag.text = ""
        binding.showLabel.setText("")

        if (StatusBarUtils.toggleViewCollapse(binding.mediaInfoLayout, feed)) {
            return
        }

        if (StatusBarUtils.toggleViewCollapse(binding.mediaInfoLayout, feed.feedInfo)
        ) {
            return
        }

        val show = feed.feedInfo?.show ?: return
        if (StatusBarUtils.toggleViewCollapse(binding.mediaInfoLayout, show)) {
            return
        }

        // -1 when the current user wrote the feed, otherwise the author's gender. It is 0 when
        // there is no userInfo at all, which populate then renders with the she string.
        val gender =
                if (feed.userInfo != null && feed.userInfo!!.id == AccountPrefs.getUserId(itemView.context)) -1
                else (if (feed.userInfo != null) feed.userInfo!!.gender else 0)

        val placeHolderRequestOptions: RequestOptions
        // Book and game covers use the CENTER_INSIDE scale type, with
        // PhotoImageUtils.getCenterCropOptions and getFitCenterOptions at radius respectively. tv
        // and every other type, movie included, use CENTER_CROP with their own placeholder
        // options.
        when (show.type) {
            "book" -> {
                binding.mediaLayoutBg.setImageResource(R.drawable.book_background)
                placeHolderRequestOptions =
                    PhotoImageUtils.getCenterCropOptions(radius)
                binding.showCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            }

            "game" -> {
                binding.mediaLayoutBg.setImageResource(R.drawable.game_background)
                placeHolderRequestOptions =
                    PhotoImageUtils.getFitCenterOptions(radius)
                binding.showCover.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
            }

            "tv" -> {
                binding.mediaLayoutBg.setImageResource(R.drawable.movie_background)
                placeHolderRequestOptions = MediaImageUtils.tvPlaceholder
                binding.showCover.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }

            else -> {
                binding.mediaLayoutBg.setImageResource(R.drawable.movie_background)
                placeHolderRequestOptions = MediaImageUtils.moviePlaceholder
                binding.showCover.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
        }

        // The label was emptied at the top of bind, so this always hides it here. populate makes
        // it visible again for the known types.
        if (StringUtils.isEmpty(binding.showLabel.getText())) {
            binding.showLabel.visibility = View.GONE
        }

        try {
            requestManager
                ?.load(show.getPreferredCover())
                ?.apply(placeHolderRequestOptions)
                ?.into(
                    object : CustomViewTarget<ScaleImageView, Drawable>(binding.showCover) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // skip when the hosting activity is gone or destroyed
                            if (AppUtils.getActivity(itemView)?.isDestroyed != false) {
                                return
                            }
                            view.setImageDrawable(resource)
                            // Animatable drawables are started so they play once shown.
                            if (resource is Animatable) resource.start()

                            populate(show, gender)

                            // The !! holds because this target exists only when requestManager was
                            // non-null for the outer load. The background load uses cover, falling
                            // back to largeCover and then to an empty string.
                            getRequestManager()!!
                                .load(
                                    if (show.cover.isNullOrEmpty()) (if (show.largeCover != null) show.largeCover else "") else show.cover
                                )
                                .apply(MediaImageUtils.thumbnailOptions)
                                .into(binding.mediaInfoLayout)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (AppUtils.getActivity(itemView)?.isDestroyed != false) {
                                return
                            }
                            // Text is still filled when the cover fails, so only the cover is
                            // missing from the card.
                            populate(show, gender)
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                            view.setImageDrawable(placeholder)
                        }
                    })
        } catch (e: Exception) {
            // Any exception while building or starting the load is logged, and bind goes on to
            // store the feed.
            LogUtils.logException(e)
        }

        // An early return above leaves the previously stored feed in place for the click handler.
        this.feed = feed
    }
}
