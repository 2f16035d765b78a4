/*
 * Binds a search row of up to three thumbnails plus name and button text from a FeedItem whose
 * data is a SearchFeedTop. bind fills photo slots from indexes 0 to 2 of photoList and hides any
 * slot without a photo; any other data blanks the whole row. recycle cancels the Glide loads for
 * all three slots, so a reused holder doesn't get late images. A click forwards the stored item
 * only while its data is a SearchFeedTop.
 */
package app.search.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SearchFeedTopItemBinding
import searchitem.FeedItem
import base.BaseViewHolder2
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.app.main.search.entity.SearchFeedTop
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 描述： Search Feed Top Holder
 */
class SearchFeedTopHolder(
    private val binding: SearchFeedTopItemBinding,
    private val listener: OnItemClickListener<Any?>?,
) : BaseViewHolder2(binding.root) {

    init {
        binding.contentLayout.setOnClickListener { view -> onItemClick(view) }
    }

    /**
     * This is the last item given to bind; the click handler reads it.
     */
    private var wrapper: FeedItem? = null

    /**
     * Clearing through Glide cancels pending requests and frees each slot's image before the
     * holder shows another item.
     */
    override fun recycle() {
        Glide.with(itemView).clear(binding.photo1)
        Glide.with(itemView).clear(binding.photo2)
        Glide.with(itemView).clear(binding.photo3)
    }

    fun bind(wrapper: FeedItem) {
        this.wrapper = wrapper
        val binding = binding
        // Null data, or data of another type, falls to the else branch, which blanks the row.
        val top = wrapper.data as? SearchFeedTop
        if (top != null) {
            // getOrNull turns a missing list or a short list into hidden slots. For example, two
            // photos hide photo3 and show photo2 and photo1, and a null photoList hides all three.
            val photo3 = top.photoList?.getOrNull(2)
            if (photo3 != null) {
                // Visibility is set in both branches, because a reused holder may still carry the
                // previous row's state.
                binding.photo3.visibility = View.VISIBLE
                Glide.with(itemView)
                    .load(photo3.smallUrl)
                    .apply(MediaImageUtils.photoPlaceholder)
                    .into(binding.photo3)
            } else {
                binding.photo3.visibility = View.GONE
            }
            val photo2 = top.photoList?.getOrNull(1)
            if (photo2 != null) {
                binding.photo2.visibility = View.VISIBLE
                Glide.with(itemView)
                    .load(photo2.smallUrl)
                    .apply(MediaImageUtils.photoPlaceholder)
                    .into(binding.photo2)
            } else {
                binding.photo2.visibility = View.GONE
            }
            val photo1 = top.photoList?.getOrNull(0)
            if (photo1 != null) {
                binding.photo1.visibility = View.VISIBLE
                Glide.with(itemView)
                    .load(photo1.smallUrl)
                    .apply(MediaImageUtils.photoPlaceholder)
                    .into(binding.photo1)
            } else {
                binding.photo1.visibility = View.GONE
            }
            binding.name.text = top.name
            binding.content.text = top.button
        } else {
            // Drawables, visibility and text are all reset, so nothing from an earlier bind stays
            // on screen.
            binding.photo1.setImageDrawable(null)
            binding.photo2.setImageDrawable(null)
            binding.photo3.setImageDrawable(null)
            binding.photo1.visibility = View.GONE
            binding.photo2.visibility = View.GONE
            binding.photo3.visibility = View.GONE
            binding.name.text = ""
            binding.content.text = ""
        }
    }

    private fun onItemClick(view: View) {
        // layoutPosition is the adapter position as of the last layout pass. When the data is no
        // longer a SearchFeedTop, only the analytics call runs.
        wrapper?.takeIf { item -> item.data is SearchFeedTop }?.let { item ->
            listener?.onItemClick(layoutPosition, item)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {

        fun create(parent: ViewGroup, listener: OnItemClickListener<Any?>?): SearchFeedTopHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false, because the RecyclerView attaches the item view itself.
            val binding = SearchFeedTopItemBinding.inflate(inflater, parent, false)
            return SearchFeedTopHolder(binding, listener)
        }
    }
}
