/*
 * Displays one search result as a compact text row with title and first info line, without a cover
 * image. Taps on the row or the OK button both pass the layout position and the bound item to the
 * listener, then to the analytics click tracker.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RegisterMusicSearchItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.main.search.entity.SearchMediaInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchMediaCompactViewHolder(
    itemView: ViewGroup,
    private val listener: OnItemClickListener<Any?>,
    private val binding: RegisterMusicSearchItemBinding = RegisterMusicSearchItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.okButton.setOnClickListener(this::onBindingClick)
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
        // Stored even when null, so a later click reports null while the row keeps the texts of
        // its previous bind.
        this.media = media
        if (media != null) {
            binding.name.text = media.title
            binding.content.text = media.firstInfo
        }
    }
}
