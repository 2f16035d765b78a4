/*
 * Displays one RecommendMediaInfo entry as a list row with cover, title and subtitle. A click on
 * the row or on its OK button reports the current layout position and the last bound item to the
 * shared listener, then passes the clicked view to the analytics helper. Clicks carry data only
 * after bind has run; until then media is null.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RegisterMusicListItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.entity.RecommendMediaInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RecommendMediaViewHolder(
    itemView: ViewGroup,
    private val listener: OnItemClickListener<Any?>,
    private val binding: RegisterMusicListItemBinding = RegisterMusicListItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.btnOk.setOnClickListener(this::onBindingClick)
        this.itemView.setOnClickListener(this::onItemViewClick)
    }

    /**
     * Holds the last bound item; a null bind stores null but leaves the earlier texts and cover on
     * screen.
     */
    private var media: RecommendMediaInfo? = null

    private fun onBindingClick(view: View) {
        listener.onItemClick(layoutPosition, this.media)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onItemViewClick(view: View) {
        listener.onItemClick(layoutPosition, this.media)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(media: RecommendMediaInfo?) {
        this.media = media
        if (media != null) {
            Glide.with(itemView)
                .load(media.smallCover)
                .apply(MediaImageUtils.musicPlaceholder)
                .into(binding.ivCover)
            binding.tvName.text = media.title
            binding.tvContent.text = media.subTitle
        }
    }
}
