/*
 * Shows one brand row from the search list. Each bind stores the FeedItem for the click listener,
 * fills both texts, then gives the three image slots the photos at indexes 0 to 2, clearing and
 * hiding any slot without one. Taps read only what the last bind stored. recycle() cancels all
 * three image loads.
 */
package app.search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.binding.SearchFeedBrandItemBinding
import app.ui.viewholder.OnItemClickListener
import base.BaseViewHolder2
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.main.search.entity.SearchBrand
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import searchitem.FeedItem

/**
 * 搜索品牌 ViewHolder: name, description and up to three photos of the brand. A click reports the
 * whole row to the listener.
 */
class BrandViewHolder private constructor(
    private val binding: SearchFeedBrandItemBinding,
    private val listener: OnItemClickListener<Any?>?
) : BaseViewHolder2(binding.root) {

    /**
     * Null until the first bind, so a tap before that reaches no listener but is still tracked.
     */
    private var boundItem: FeedItem? = null

    init {
        // The listener gets the whole FeedItem, not the SearchBrand inside it, and only when the
        // data is a SearchBrand; layoutPosition is read at tap time.
        itemView.setOnClickListener { v ->
            boundItem?.takeIf { it.data is SearchBrand }?.let { item ->
                listener?.onItemClick(layoutPosition, item)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun bind(item: FeedItem) {
        boundItem = item
        // For non-brand data, brand is null, so both texts are blanked and all three photo slots
        // are hidden.
        val brand = item.data as? SearchBrand
        binding.tvContent.text = brand?.name ?: ""
        binding.tvDesc.text = brand?.desc ?: ""
        val photos = listOf(binding.photo1, binding.photo2, binding.photo3)
        // Slots map to list indexes. For example, with two photos, photo1 and photo2 load them and
        // photo3 is cleared; with a null list, all three are hidden.
        photos.forEachIndexed { index, view -> showPhoto(view, brand?.photoList?.getOrNull(index)) }
    }

    private fun showPhoto(view: ImageView, photo: Photo?) {
        // The clear cancels a load started for an earlier item, so its image can't arrive in this
        // reused view; INVISIBLE keeps the slot's space in the layout.
        if (photo == null) {
            Glide.with(itemView).clear(view)
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
            Glide.with(itemView).load(StatusBarUtils.getPhotoSmallUrl(photo)).into(view)
        }
    }

    /**
     * Only the image requests are cleared; the texts stay until the next bind overwrites them.
     */
    override fun recycle() {
        Glide.with(itemView).clear(binding.photo1)
        Glide.with(itemView).clear(binding.photo2)
        Glide.with(itemView).clear(binding.photo3)
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): BrandViewHolder {
            val binding = SearchFeedBrandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BrandViewHolder(binding, listener)
        }
    }
}
