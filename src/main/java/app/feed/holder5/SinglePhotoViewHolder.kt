/*
 * Shows a feed as one photo with its tag bar and reports a tap on the row to the listener, with
 * its position and the stored feed. setFeed changes what a tap reports without reloading anything.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThemePhotoItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SinglePhotoViewHolder(
    parent: ViewGroup,
    private val listener: OnItemClickListener<Any?>?,
    private val binding: ThemePhotoItemBinding = ThemePhotoItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {


    private val tagBar: TagBarViewHolder by lazy {
        TagBarViewHolder(binding.feedTagBar)
    }

    init {
        binding.rootLayout.setOnClickListener { onPhotoClick(it) }
    }

    private var feed: FeedInfo? = null

    private fun onPhotoClick(v: View) {
        // With no feed stored, a tap is only tracked.
        feed?.let {
            listener?.onItemClick(layoutPosition, it)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun bindFeed(feed: FeedInfo?) {
        feed?.let {
            it.show?.run {
                // Only the first photo is used; with no photos, the image view is left as it was.
                this.photos?.takeIf { it.isNotEmpty() }?.let {
                    Glide.with(itemView)
                        .load(StatusBarUtils.getPhotoNormalUrl(it[0]))
                        .apply(MediaImageUtils.photoOptions(it[0]))
                        .into(binding.ivPhoto1)
                }
            }
            // The tag bar is created here on the first bind, so a holder that never binds never
            // builds it.
            tagBar.bind(it)
            this.feed = it
        }
    }

    fun setFeed(feed: FeedInfo?) {
        this.feed = feed
    }

}
