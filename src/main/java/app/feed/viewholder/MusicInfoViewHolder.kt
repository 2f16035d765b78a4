/*
 * Shows a music item's cover, title, tag line, first photo and play button, and forwards cover and
 * play taps to a MusicListener. bindCover() clears the text, stores the wrapper and starts a Glide
 * cover load into MusicCoverTarget. Title, tag, photo and play state are filled by bindShowInfo()
 * only when that target reports an aspect ratio or a failure, so the text stays empty until the
 * cover load resolves. On an aspect-ratio callback the target also loads the same cover URL into
 * the music info layout. updatePlayState() can be called on its own to move the play button to a
 * wrapper's action and progress without touching the text.
 */
package app.feed.viewholder

import android.view.View
import base.BaseViewHolder2
import app.binding.ShowMediaItemBinding2
import app.text2.AppUtils
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Show
import cn.com.cybetix.soda.app.evolution.main.feed.entity.MusicPlayerInfoWrapper
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.DrawableImageTarget
import cn.com.cybetix.soda.app.widget.ScaleImageView
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MusicInfoViewHolder(
    private val binding: ShowMediaItemBinding2,
    private val listener: MusicListener?
): BaseViewHolder2(binding.root) {
    /**
     * Read by MusicCoverTarget through the holder when the load resolves, so the info it binds
     * belongs to the wrapper stored at that moment, not necessarily the one given to bindCover.
     */
    private var currentItem: MusicPlayerInfoWrapper? = null

    init {
        binding.musicInfoLayout.setOnClickListener { onCoverClick(it) }
        binding.player.setOnClickListener { onMusicClick(it) }
    }

    override fun recycle() {
        // Resource id 0 clears the background, and clearing the Glide request on the photo keeps a
        // recycled row from showing the previous photo.
        binding.mediaLayoutBg.setImageResource(0)
        Glide.with(itemView).clear(binding.photo)
    }

    fun bindCover(musicPlayerInfoWrapper: MusicPlayerInfoWrapper?) {
        // Text is cleared before the early returns, so a null wrapper, listener, feed or show
        // leaves the row blank.
        binding.showName.text = ""
        binding.showTag.text = ""
        binding.content.text = ""
        // Returning before currentItem is assigned keeps the previous wrapper in place for taps.
        if (musicPlayerInfoWrapper == null || listener == null) {
            return
        }
        val feed = musicPlayerInfoWrapper.currentFeed ?: return
        val show = feed.feedInfo?.show ?: return
        currentItem = musicPlayerInfoWrapper
        binding.mediaLayoutBg.setImageResource(R.drawable.music_background)
        // A non-empty cover wins, otherwise largeCover if it is non-null (even when empty),
        // otherwise an empty string; for example cover "" with largeCover "x.jpg" loads "x.jpg".
        var coverUrl = ""
        if (!show.cover.isNullOrEmpty()) {
            coverUrl = show.cover ?: ""
        } else if (show.largeCover != null) {
            coverUrl = show.largeCover ?: ""
        }
        Glide.with(itemView)
            .load(coverUrl)
            .apply(MediaImageUtils.musicPlaceholder)
            .into(MusicCoverTarget(show, this, binding, binding.showCover))
    }

    fun updatePlayState(musicPlayerInfoWrapper: MusicPlayerInfoWrapper?) {
        // Assigned before the null check, so a null wrapper clears currentItem and later taps call
        // no listener.
        currentItem = musicPlayerInfoWrapper
        if (musicPlayerInfoWrapper == null) {
            return
        }
        val show = musicPlayerInfoWrapper.currentFeed?.feedInfo?.show ?: return
        // The play button is shown only when the show has a music URL; otherwise GONE, so it takes
        // no layout space.
        if (!StringUtils.isEmpty(show.musicUrl)) {
            binding.player.visibility = View.VISIBLE
            binding.player.setState(
                musicPlayerInfoWrapper.action,
                musicPlayerInfoWrapper.progress
            )
        } else {
            binding.player.visibility = View.GONE
        }
    }

    private fun onCoverClick(view: View) {
        val feed = this.currentItem?.currentFeed
        if (feed != null) {
            listener?.onShowClick(feed)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onMusicClick(view: View) {
        val feed = this.currentItem?.currentFeed
        val show = feed?.feedInfo?.show
        val showId = currentItem?.currentFeed?.feedInfo?.show?.id?.toString()
        // Feed, show and id must all be present and the music URL non-empty before the listener is
        // called; the tap is tracked either way.
        if (feed != null && show != null && showId != null) {
            if (show.musicUrl?.isNotEmpty() == true) {
                // Action code 3 switches to 2, any other state requests 3
                val action: Int = if (currentItem?.action == 3) 2 else 3
                // currentItem's action is not changed here; the requested action only goes to the
                // listener together with the row position.
                listener?.onShowClick(layoutPosition, showId, feed, action)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Called only from MusicCoverTarget, after the cover load reports an aspect ratio or fails.
     */
    private fun bindShowInfo(musicPlayerInfoWrapper: MusicPlayerInfoWrapper?) {
        if (musicPlayerInfoWrapper == null || listener == null) {
            return
        }
        val feed = musicPlayerInfoWrapper.currentFeed ?: return
        val show = feed.feedInfo?.show ?: return
        binding.showName.text = show.title
        binding.showTag.text = itemView.resources.getString(
            R.string.feed_music_info,
            show.firstInfo,
            show.secondInfo
        )
        val photoList = show.photos
        // Only the first photo is loaded as a thumbnail, while tvCount shows the size of the whole
        // list; for example, three photos show the first with the count 3.
        val photo = ListUtils.getItemSafe(photoList, 0)
        if (photo == null) {
            binding.photo.visibility = View.GONE
            binding.tvCount.visibility = View.GONE
        } else {
            binding.photo.visibility = View.VISIBLE
            binding.tvCount.visibility = View.VISIBLE
            Glide.with(itemView)
                .load(StatusBarUtils.getPhotoSmallUrl(photo))
                .apply(MediaImageUtils.photoOptions(photo))
                .into(binding.photo)
            binding.tvCount.text = if (photoList == null) "" else photoList.size.toString()
        }
        // The play state is refreshed last so the button matches the stored wrapper once the text
        // is filled.
        updatePlayState(musicPlayerInfoWrapper)
    }

    /**
     * Nested Glide target that fills the holder's info after the cover resolves; as a nested class
     * it can reach the holder's private currentItem and bindShowInfo.
     */
    class MusicCoverTarget(
        show: Show,
        private val holder: MusicInfoViewHolder,
        private val binding: ShowMediaItemBinding2,
        view: ScaleImageView
    ) : DrawableImageTarget(view, show) {

        override fun onFailed(any: Any?) {
            refreshItem((any as Show?))
        }

        override fun onAspectRatio(aspectRatio: Float, any: Any?) {
            loadCoverWithProgress(aspectRatio, (any as Show?))
        }

        fun refreshItem(show: Show?) {
            // When no activity is found for the item view, or it is destroyed, all binding is
            // skipped, so a load that finishes late touches no views.
            val activity = AppUtils.getActivity(holder.itemView)
            if (activity == null || activity.isDestroyed) {
                return
            }
            holder.bindShowInfo(holder.currentItem)
        }

        fun loadCoverWithProgress(aspectRatio: Float, show: Show?) {
            val activity = AppUtils.getActivity(holder.itemView)
            if (activity == null || activity.isDestroyed) {
                return
            }
            // The info is bound before a second request loads the same cover URL choice into
            // musicInfoLayout with the thumbnail options.
            holder.bindShowInfo(holder.currentItem)
            var coverUrl = ""
            if (show != null) {
                if (!show.cover.isNullOrEmpty()) {
                    coverUrl = show.cover ?: ""
                } else if (show.largeCover != null) {
                    coverUrl = show.largeCover ?: ""
                }
            }
            Glide.with(holder.itemView)
                .load(coverUrl)
                .apply(MediaImageUtils.thumbnailOptions)
                .into(binding.musicInfoLayout)
        }
    }
}
