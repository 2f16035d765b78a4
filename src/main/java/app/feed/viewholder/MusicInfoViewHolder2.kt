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
import s8.d_2
import t8.b_2

class MusicInfoViewHolder2(
    private val binding: ShowMediaItemBinding2,
    private val imageLoader: RequestManager?,
    private val listener: MusicListener?
) : BaseViewHolder2(binding.root) {

    private var feedItem: MusicPlayerInfoWrapper? = null

    init {
        binding.musicInfo.setOnClickListener { view ->
            feedItem?.currentFeed?.let { feed ->
                listener?.onMusicInfoClick(feed)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.playButton.setOnClickListener { view ->
            onActionClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun recycle() {
        // No-op
    }

    fun bind(wrapper: MusicPlayerInfoWrapper?) {
        // Clears text left from a recycled item. The early returns below leave these fields empty.
        binding.name.setText("")
        binding.tag.setText("")
        binding.content.setText("")

        val feed = wrapper?.currentFeed ?: return
        val feedInfo = feed.getFeedInfo() ?: return
        val show = feedInfo.getShow() ?: return
        listener ?: return

        feedItem = wrapper
        // Resets the background and clears the small image before the new cover loads, so the
        // previous item's art is not shown.
        binding.mediaBackground.setImageResource(R.drawable.music_background)
        binding.musicInfo.setImageDrawable(null)

        val url = imageLoader?.load(
            if (show.getCover()?.isNotEmpty() == true) show.getCover() else show.getLargeCover() ?: ""
        )?.b(MediaImageUtils.musicPlaceholder)

        url?.into(object : d_2<ScaleImageView, Drawable>(binding.cover) {
            override fun d(resource: Drawable, transition: b_2<in Drawable>?) {
                val activity = AppUtils.getActivity(itemView)
                // The load can finish after the screen is gone, so views are touched only while
                // the hosting activity exists and is not destroyed.
                if (activity != null && !activity.isDestroyed) {
                    b?.setImageDrawable(resource)
                    // Title and tag are filled only once the cover has loaded or failed. Reading
                    // feedItem here uses the latest wrapper, not the one captured at bind time.
                    bindMusicInfo(feedItem)
                    imageLoader?.load(
                        show.getCover()?.takeIf { it.isNotEmpty() } ?: show.getLargeCover() ?: ""
                    )
                        ?.b(MediaImageUtils.thumbnailOptions)
                        ?.into(binding.musicInfo)
                }
            }

            override fun i(error: Drawable?) {
                val activity = AppUtils.getActivity(itemView)
                if (activity != null && !activity.isDestroyed) {
                    // A failed cover still gets its text and play button.
                    bindMusicInfo(feedItem)
                }
            }

            override fun m(placeholder: Drawable?) {
                // No-op
            }
        })
    }

    fun updateFeedItem(wrapper: MusicPlayerInfoWrapper?) {
        if (wrapper == null || listener == null) return
        val feed = wrapper.currentFeed
        // Stored before the show checks, so clicks use this wrapper even when it has no show.
        feedItem = wrapper
        val feedInfo = feed?.getFeedInfo() ?: return
        val show = feedInfo.getShow() ?: return

        // The play button shows only for a non-empty music URL. It then mirrors the wrapper's
        // action and progress.
        if (!StringUtils.isEmpty(show.getMusicUrl())) {
            binding.playButton.setVisibility(View.VISIBLE)
            binding.playButton.setState(wrapper.getAction(), wrapper.getProgress())
        } else {
            binding.playButton.setVisibility(View.GONE)
        }
    }

    private fun bindMusicInfo(wrapper: MusicPlayerInfoWrapper?) {
        listener ?: return
        val feed = wrapper?.currentFeed ?: return
        val feedInfo = feed.getFeedInfo() ?: return
        val show = feedInfo.getShow() ?: return

        binding.name.setText(show.getTitle())
        binding.tag.setText(
            itemView.getResources().getString(
                R.string.feed_music_info,
                show.getFirstInfo(),
                show.getSecondInfo()
            )
        )

        val photos = show.getPhotos()
        // Only the first photo is shown as a thumbnail, while the count shows the total. For
        // example, 4 photos show the first one and "4".
        val photo = ListUtils.getItemSafe(photos, 0) as? Photo
        if (photo == null) {
            binding.photo.setVisibility(View.GONE)
            binding.count.setVisibility(View.GONE)
        } else {
            binding.photo.setVisibility(View.VISIBLE)
            binding.count.setVisibility(View.VISIBLE)
            val thumbUrl = StatusBarUtils.getPhotoSmallUrl(photo)
            val url = imageLoader?.load(thumbUrl)?.b(MediaImageUtils.photoOptions(photo))
            url?.into(binding.photo)
            binding.count.setText((photos?.size ?: 0).toString())
        }

        // Ends by setting the play button, so a full bind always refreshes it too.
        updateFeedItem(wrapper)
    }

    fun onActionClick() {
        val feed = feedItem?.currentFeed ?: return
        val feedInfo = feed.getFeedInfo() ?: return
        val show = feedInfo.getShow() ?: return
        // Nothing is sent when the show has no music URL.
        if (show.getMusicUrl() == null) return

        // With no wrapper the action counts as 0. A current action of 3 sends 2, and any other
        // value, 0 included, sends 3.
        val oldAction = feedItem?.getAction() ?: 0
        val action = if (oldAction == 3) {
            2
        } else {
            3
        }

        listener?.onMusicAction(
            layoutPosition,
            feedItem?.currentFeed?.getFeedInfo()?.getShow()?.getId()?.toString() ?: "",
            feed,
            action
        )
    }
}
