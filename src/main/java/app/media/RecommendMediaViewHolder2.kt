/*
 * Binds a recommended media entry (cover, title and subtitle) into an inflated row. Clicks on
 * either the OK button or the whole row go to the same listener with the row's layout position and
 * the last bound entry. Each click is then passed to the Sensors Data tracker after the listener
 * has run.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RegisterMediaItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.entity.RecommendMediaInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RecommendMediaViewHolder2(
    itemView: ViewGroup,
    private val listener: OnItemClickListener<Any?>,
    private val binding: RegisterMediaItemBinding = RegisterMediaItemBinding.inflate(
        LayoutInflater.from(itemView.context), itemView, false
    )
) : RecyclerView.ViewHolder(binding.root) {

    private var media: RecommendMediaInfo? = null

    init {
        // The listeners are set once per holder and read media at click time, so they always
        // report whatever bind stored last.
        binding.okButton.setOnClickListener(::onBindingClick)
        this.itemView.setOnClickListener(::onItemViewClick)
    }

    private fun onBindingClick(view: View) {
        listener.onItemClick(layoutPosition, media)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onItemViewClick(view: View) {
        listener.onItemClick(layoutPosition, media)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(media: RecommendMediaInfo?) {
        this.media = media
        // With null, media is cleared, but the views keep the previous cover and text.
        media?.run {
            Glide.with(itemView)
                .load(cover)
                .apply(MediaImageUtils.moviePlaceholder)
                .into(binding.cover)

            binding.name.text = title
            binding.content.text = subTitle
        }
    }
}
