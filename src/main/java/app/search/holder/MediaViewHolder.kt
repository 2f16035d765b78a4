/*
 * Shows one place row from the search list. bind records the FeedItem for taps, sets the name and
 * description, and fills the three image slots from the place's photos by index, clearing and
 * hiding any slot with no photo. Taps depend on that stored item. recycle() stops all three image
 * loads.
 */
package app.search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.SearchFeedPoiItemBinding
import app.ui.viewholder.OnItemClickListener
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.main.search.entity.SearchPOI
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import searchitem.FeedItem

/**
 * 搜索地点 ViewHolder: name, description and up to three photos of the place. A click reports the
 * whole row to the listener.
 */
class MediaViewHolder private constructor(
    private val binding: SearchFeedPoiItemBinding,
    private val listener: OnItemClickListener<Any?>?
) : BaseViewHolder2(binding.root) {

    /**
     * Stays null before the first bind; a tap then only triggers tracking and calls no listener.
     */
    private var boundItem: FeedItem? = null

    init {
        // Forwards the FeedItem itself, with the position from layoutPosition at tap time, and
        // only when its data is a SearchPOI.
        itemView.setOnClickListener { v ->
            boundItem?.takeIf { it.data is SearchPOI }?.let { item ->
                listener?.onItemClick(layoutPosition, item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun bind(item: FeedItem) {
        boundItem = item
        // Other data leaves poi null, which blanks both texts and hides every photo slot.
        val poi = item.data as? SearchPOI
        binding.tvName.text = poi?.name ?: ""
        binding.tvContent.text = poi?.desc ?: ""
        val photos = listOf(binding.ivPhoto1, binding.ivPhoto2, binding.ivPhoto3)
        // Slot i shows photoList[i]. For example, one photo fills ivPhoto1 while ivPhoto2 and
        // ivPhoto3 are cleared; a missing list hides all three.
        photos.forEachIndexed { index, view -> showPhoto(view, poi?.photoList?.getOrNull(index)) }
    }

    private fun showPhoto(view: ImageView, photo: Photo?) {
        // The clear stops any request left from the item this view showed before. INVISIBLE,
        // unlike GONE, keeps the slot's space.
        if (photo == null) {
            Glide.with(itemView).clear(view)
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
            Glide.with(itemView).load(StatusBarUtils.getPhotoSmallUrl(photo)).into(view)
        }
    }

    /**
     * Cancels the three image requests; the texts are left for the next bind.
     */
    override fun recycle() {
        Glide.with(itemView).clear(binding.ivPhoto1)
        Glide.with(itemView).clear(binding.ivPhoto2)
        Glide.with(itemView).clear(binding.ivPhoto3)
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): MediaViewHolder {
            val binding = SearchFeedPoiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MediaViewHolder(binding, listener)
        }
    }
}
