/*
 * Shows the music and show-info header of the theme media screen, inflated once from the
 * activity's view stub. `bindWrapper` stores the player wrapper and loads the show cover. When the
 * load finishes or fails, `CoverImageTarget` fills in the show info and the play button state; on
 * success it also loads a small rounded copy into the background. `bindMusicVisibility` refreshes
 * only the play button, and the click listener forwards play taps using whichever wrapper was
 * stored last. `HeaderScaleCallback` stretches the header during a pull-to-refresh, while
 * `onOffsetChanged` moves it at half the scroll offset.
 */
package app.feed2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.main.feed.FeedThemeMediaActivity
import app.feed.holder.OnItemPlayListener
import app.binding.MusicPlayItemBinding
import app.text2.AppUtils
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import density.DensityUtils
import app.view.ImageViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.abs

internal class FeedMusicInfoHolder(val activity: FeedThemeMediaActivity) : FeedCardHolder {
    private val musicView: View
    val binding: MusicPlayItemBinding
    private var feedWrapper: MusicPlayerInfoWrapper? = null

    /**
     * A ViewStub can be inflated only once because it replaces itself in its parent, so only one
     * holder can be built per activity binding.
     */
    init {
        val stub = activity.binding.viewStub
        stub.setLayoutResource(R.layout.feed_assemble_music_info_list_item)
        musicView = stub.inflate()
        binding = MusicPlayItemBinding.bind(musicView)
    }

    override fun createBehavior(): OnMultiListener = HeaderScaleCallback(binding)

    /**
     * The header moves at half the scroll offset, for example offset -100 gives translationY -50.
     * The early return skips work when the offset has not changed. The play button follows only
     * while it is shown.
     */
    override fun onOffsetChanged(offset: Int) {
        if (musicView.translationY == offset / 2f) {
            return
        }
        musicView.translationY = offset / 2f
        ShowInfoBinder.applyTranslation(binding, offset)
        binding.btnPlayer.apply {
            if (isShown) {
                translationY = offset / 2f
            }
        }
    }

    override val view: View
        get() = musicView

    /**
     * The wrapper is read when the click happens, and a play is reported only when the current
     * feed exists and its show id is not empty; the position is always 0.
     */
    fun bindClickListener(listener: OnItemPlayListener<Feed>) {
        val player = binding.btnPlayer
        player.setOnClickListener {
            feedWrapper?.let { wrapper ->
                // action 3 is reported as 2, every other action as 3
                val infoAction = if (wrapper.action == 3) {
                    2
                } else {
                    3
                }
                val id = wrapper.currentFeed?.feedInfo?.show?.id?.toString()
                if (!id.isNullOrEmpty() && wrapper.currentFeed != null) {
                    listener.onItemPlay(0, wrapper.currentFeed?.feedInfo?.show?.id?.toString()!!, wrapper.currentFeed!!, infoAction)
                }
            }
        }
    }

    /**
     * Stores the wrapper and shows the play button only when the show has a non-empty music URL,
     * then applies the wrapper's action and progress.
     */
    fun bindMusicVisibility(player: MusicPlayerInfoWrapper) {
        val musicPlayer = this.binding.btnPlayer
        feedWrapper = player
        val show = feedWrapper?.currentFeed?.feedInfo?.show
        if (show == null || show.musicUrl.isNullOrEmpty()) {
            musicPlayer.visibility = View.GONE
        } else {
            musicPlayer.visibility = View.VISIBLE
            musicPlayer.setState(player.action, player.progress)
        }
    }

    fun bindWrapper(info: MusicPlayerInfoWrapper) {
        feedWrapper = info
        val feedInfo = info.currentFeed?.feedInfo
        // currentFeed, feedInfo and show must all be non-null here, or the `!!` throws.
        val show = feedInfo?.show!!
        // The large cover is preferred; an empty or null value falls back to `cover`, and to an
        // empty string if both are missing.
        val coverUrl = show.largeCover.let { cover ->
            if (cover == null || cover.isEmpty()) {
                show.cover
            } else {
                cover
            }
        } ?: ""
        val requestOptions =
            AppUtils.defaultCover(show.type).apply(AppUtils.roundedCorners(DensityUtils.dpToPx(activity, 8)))
        // Loads the cover as a bitmap at its original size (Int.MIN_VALUE is Glide's
        // SIZE_ORIGINAL), with 8dp rounded corners and a default cover chosen by show type.
        Glide.with(activity)
            .asBitmap()
            .load(coverUrl)
            .override(Int.MIN_VALUE, Int.MIN_VALUE)
            .apply(requestOptions).into(
                CoverImageTarget(
                    binding = binding,
                    show = show, holder = this, wrapper = info, view = binding.ivCover
                )
            )
    }

    /**
     * Scales the cover and background layers and grows the header height as the refresh header is
     * pulled down.
     */
    internal class HeaderScaleCallback(private val binding: MusicPlayItemBinding) : SimpleMultiListener() {
        private var cachedHeight = 0

        override fun onHeaderMoving(header: RefreshHeader?, expanded: Boolean, slideOffset: Float, top: Int, height: Int, offset: Int) {
            // The height is captured on the first move, before this callback changes
            // layoutParams.height, so later reads do not include the stretch.
            if (cachedHeight == 0) {
                cachedHeight = binding.root.height
            }
            if (cachedHeight > 0) {
                // For a height of 400 and top 100, the scale is 1.5, the layers shift down by 50
                // and the header becomes 500 tall.
                val scale = 1 + 2f * top / cachedHeight
                binding.mediaCoverBg.scaleX = scale
                binding.mediaCoverBg.scaleY = scale
                binding.mediaCoverBg.translationY = top / 2f
                binding.mediaCoverForeBg.scaleX = scale
                binding.mediaCoverForeBg.scaleY = scale
                binding.mediaCoverForeBg.translationY = top / 2f
                // The cover itself scales only while the header sits at y≈0; once it has moved,
                // the cover stays at its normal size.
                if (abs(binding.root.y) < 1) {
                    binding.ivCover.scaleX = scale
                    binding.ivCover.scaleY = scale
                } else {
                    binding.ivCover.scaleX = 1f
                    binding.ivCover.scaleY = 1f
                }
                binding.ivCover.translationY = top / 2f
                val params = binding.root.layoutParams
                params.height = cachedHeight + top
                binding.root.layoutParams = params
            }
        }
    }

    /**
     * Glide target for the cover bitmap; both success and failure bind the show info, so the
     * header text and play button appear even without an image.
     */
    private class CoverImageTarget(
        private val binding: MusicPlayItemBinding,
        private val show: Show,
        private val holder: FeedMusicInfoHolder,
        private val wrapper: MusicPlayerInfoWrapper,
        view: ImageView
    ) : CustomViewTarget<ImageView, Bitmap>(view) {

        /**
         * Picks the foreground background by show type; any other type, including null, gets the
         * movie background.
         */
        private fun backgroundFor(type: String?): Int {
            return when (type) {
                "book"  -> R.drawable.book_background
                "game"  -> R.drawable.game_background
                else    -> R.drawable.movie_background
            }
        }

        private fun bindCoverInfo() {
            ImageViewUtils.setImageResource(binding.mediaCoverForeBg, backgroundFor(show.type))
            ShowInfoBinder.bindInfo(holder.binding, show)

            show.musicUrl.let { music ->
                if (music.isNullOrEmpty()) {
                    binding.btnPlayer.setVisibility(View.GONE)
                } else {
                    binding.btnPlayer.setVisibility(View.VISIBLE)
                    binding.btnPlayer.setState(wrapper.action, wrapper.progress)
                }
            }
        }

        /**
         * When the request is cleared, only the placeholder is restored; show info is not rebound.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            this.view.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            this.view.setImageDrawable(errorDrawable)
            bindCoverInfo()
        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            this.view.setImageBitmap(bitmap)
            bindCoverInfo()
            val asBitmap = Glide.with(holder.activity).asBitmap()
            // The loaded bitmap is decoded again at 150x100 with rounded corners and placed into
            // the background layer behind the cover.
            val override = RequestOptions.bitmapTransform(RoundedCornersTransformation(50, 10)).override(150, 100)
            asBitmap.load(bitmap).apply(override).into(binding.mediaCoverBg)
        }
    }
}
