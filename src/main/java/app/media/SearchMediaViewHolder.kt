/*
 * Displays one search result as a row with cover image, title, first info line and a tag from the
 * second info line; MediaListAdapter creates it for view type 1. Both the row and its OK button
 * forward the layout position and bound item to the listener before recording the click for
 * analytics.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaSearchItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchMediaViewHolder(
    itemView: ViewGroup,
    private val listener: OnItemClickListener<Any?>,
    private val binding: MediaSearchItemBinding = MediaSearchItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.btnOk.setOnClickListener(this::onBindingClick)
        this.itemView.setOnClickListener(this::onItemViewClick)
    }

    private var media: SearchMediaInfo? = null

    private fun onBindingClick(view: View) {
        listener.onItemClick(layoutPosition, this.media)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onItemViewClick(view: View) {
        listener.onItemClick(layoutPosition, this.media)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(media: SearchMediaInfo?) {
        this.media = media
        if (media != null) {
            // Glide loads the small cover into the cover view with the movie placeholder options,
            // while the recommend holder uses the music placeholder.
            Glide.with(itemView)
                .load(media.smallCover)
                .apply(MediaImageUtils.moviePlaceholder)
                .into(binding.cover)
            binding.tvName.text = media.title
            binding.tvContent.text = media.firstInfo
            binding.tvTag.text = media.secondInfo
        }
    }
}
