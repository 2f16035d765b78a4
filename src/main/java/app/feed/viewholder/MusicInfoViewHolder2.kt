/*
 * Shows a music item's cover, title, info line, first-photo thumbnail and play control, and
 * forwards show and play clicks to a MusicListener. bind clears the text, stores the wrapper and
 * starts a Glide load of the cover into a custom target. Only when that load finishes or fails,
 * and the hosting activity is not destroyed, does bindMusicInfo fill in the text, photo count and
 * player state. updateFeedItem refreshes just the player control from the wrapper's action and
 * progress. onActionClick turns the current action into a requested next action for the listener.
 */
package app.feed.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import app.binding.ShowMediaItemBinding2
import app.text2.AppUtils
import app.util.StringUtils
import base.BaseViewHolder2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class MusicInfoViewHolder2(
    private val binding: ShowMediaItemBinding2,
    private val imageLoader: RequestManager?,
    private val listener: MusicListener?
) : BaseViewHolder2(binding.root) {

    private var feedItem: MusicPlayerInfoWrapper? = null

    init {
        binding.musicInfoLayout.setOnClickListener { view ->
            feedItem?.currentFeed?.let { feed ->
                listener?.onShowClick(feed)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.player.setOnClickListener { view ->
            onActionClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun recycle() {
        // No-op
    }

    fun bind(wrapper: MusicPlayerInfoWrapper?) {
        // Text is cleared first so a reused row shows no old values while the cover loads or when
        // the feed lacks data.
        binding.showName.setText("")
        binding.showTag.setText("")
        binding.content.setText("")
        // Stored before the early returns, so clicks and the load callbacks see this wrapper even
        // when it has no show.
        feedItem = wrapper

        val feed = wrapper?.currentFeed ?: return
        val feedInfo = feed.feedInfo ?: return
        val show = feedInfo.show ?: return
        // With no listener nothing below is drawn; bindMusicInfo and updateFeedItem return early
        // in that case too.
        listener ?: return

        feedItem = wrapper
        binding.mediaLayoutBg.setImageResource(R.drawable.music_background)
        binding.musicInfoLayout.setImageDrawable(null)

        // The cover falls back to largeCover when cover is null or empty, and to an empty string
        // when both are missing; with no imageLoader nothing loads and the info fields stay blank.
        val url = imageLoader?.load(
            if (show.cover?.isNotEmpty() == true) show.cover else show.largeCover ?: ""
        )?.apply(MediaImageUtils.musicPlaceholder)

        url?.into(object : CustomViewTarget<ScaleImageView, Drawable>(binding.showCover) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val activity = AppUtils.getActivity(itemView)
                if (activity != null && !activity.isDestroyed) {
                    view?.setImageDrawable(resource)
                    // Reads feedItem instead of the captured wrapper, so if the row was rebound
                    // before the load finished, the latest wrapper's info is drawn.
                    bindMusicInfo(feedItem)
                    imageLoader?.load(
                        show.cover?.takeIf { it.isNotEmpty() } ?: show.largeCover ?: ""
                    )
                        ?.apply(MediaImageUtils.thumbnailOptions)
                        ?.into(binding.musicInfoLayout)
                }
            }

            // The text is bound on failure as well, so a missing cover still leaves the title and
            // info filled in.
            override fun onLoadFailed(error: Drawable?) {
                val activity = AppUtils.getActivity(itemView)
                if (activity != null && !activity.isDestroyed) {
                    bindMusicInfo(feedItem)
                }
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                view?.setImageDrawable(placeholder)
            }
        })
    }

    fun updateFeedItem(wrapper: MusicPlayerInfoWrapper?) {
        if (wrapper == null || listener == null) return
        val feed = wrapper.currentFeed
        feedItem = wrapper
        val feedInfo = feed?.feedInfo ?: return
        val show = feedInfo.show ?: return

        // The play control is shown only when musicUrl is non-empty, and setState receives the
        // wrapper's action and progress unchanged.
        if (!StringUtils.isEmpty(show.musicUrl)) {
            binding.player.setVisibility(View.VISIBLE)
            binding.player.setState(wrapper.action, wrapper.progress)
        } else {
            binding.player.setVisibility(View.GONE)
        }
    }

    private fun bindMusicInfo(wrapper: MusicPlayerInfoWrapper?) {
        listener ?: return
        val feed = wrapper?.currentFeed ?: return
        val feedInfo = feed.feedInfo ?: return
        val show = feedInfo.show ?: return

        binding.showName.setText(show.title)
        binding.showTag.setText(
            itemView.getResources().getString(
                R.string.feed_music_info,
                show.firstInfo,
                show.secondInfo
            )
        )

        val photos = show.photos
        // Reads index 0 through getItemSafe with a cast; a null or empty list, or a value that is
        // not a Photo, hides both the thumbnail and the count.
        val photo = ListUtils.getItemSafe(photos, 0) as? Photo
        if (photo == null) {
            binding.photo.setVisibility(View.GONE)
            binding.tvCount.setVisibility(View.GONE)
        } else {
            binding.photo.setVisibility(View.VISIBLE)
            binding.tvCount.setVisibility(View.VISIBLE)
            val thumbUrl = StatusBarUtils.getPhotoSmallUrl(photo)
            val url = imageLoader?.load(thumbUrl)?.apply(MediaImageUtils.photoOptions(photo))
            url?.into(binding.photo)
            // The count is the full list size; for example, three photos show "3" although only
            // the first is drawn.
            binding.tvCount.setText((photos?.size ?: 0).toString())
        }

        // Ends by refreshing the player control from the same wrapper.
        updateFeedItem(wrapper)
    }

    fun onActionClick() {
        val feed = feedItem?.currentFeed ?: return
        val feedInfo = feed.feedInfo ?: return
        val show = feedInfo.show ?: return
        // Only a null musicUrl stops here; an empty string passes this check.
        if (show.musicUrl == null) return

        // Action 3 maps to 2, and every other value, including a missing wrapper read as 0, maps
        // to 3; for example, current 3 sends 2 and current 1 sends 3.
        val oldAction = feedItem?.action ?: 0
        val action = if (oldAction == 3) {
            2
        } else {
            3
        }

        listener?.onShowClick(
            layoutPosition,
            feedItem?.currentFeed?.feedInfo?.show?.id?.toString() ?: "",
            feed,
            action
        )
    }
}
