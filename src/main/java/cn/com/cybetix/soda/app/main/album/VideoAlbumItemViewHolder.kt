/*
 * Binds a cell that can show a video: the base class still finds the views and sets up the click
 * listeners, while this bind loads the picture into the binding's photo view and sets the
 * selection markers. For items whose MIME type names video, it then shows a duration overlay and
 * hides both selection markers.
 */
package cn.com.cybetix.soda.app.main.album

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AlbumVideoMediaItemBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import com.aliyun.demo.recorder.util.TimeFormatterUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class VideoAlbumItemViewHolder(private val binding: AlbumVideoMediaItemBinding) :
    AlbumItemViewHolder(binding.root) {

    override fun bind(item: AlbumItem?, position: Int, listener: ItemClickListener?) {
        item ?: return

        this.setItem(item)
        this.setListener(listener)

        Glide.with(itemView)
            .load(item.path)
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder)
                    .centerCrop()
            )
            .into(binding.ivPhoto)


        // Must come before the video branch, which hides the markers this call may have shown.
        bindSelectionIndex(position)

        // A type such as "video/mp4" matches; durations are formatted by TimeFormatterUtils.
        if (item.mimeType.contains("video")) {
            binding.flVideoInfo.visibility = android.view.View.VISIBLE
            binding.tvVideoInfo.text = TimeFormatterUtils.formatTime(item.duration)
            binding.ivTagIcon.visibility = android.view.View.GONE
            binding.tvCount.visibility = android.view.View.GONE
        } else {
            // Images keep the markers chosen by bindSelectionIndex.
            binding.flVideoInfo.visibility = android.view.View.GONE
        }
    }

    // region 工厂方法
    companion object Factory {
        fun create(parent: ViewGroup): VideoAlbumItemViewHolder {
            return VideoAlbumItemViewHolder(
                AlbumVideoMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
    // endregion
}
