/*
 * Shows a horizontal, page-snapping carousel of hot topics under a logo, with a dot indicator that
 * follows the snapped item. init wires the RecyclerView, HotItemAdapter, PagerSnapHelper and
 * indicator once. bindTopics only swaps the logo and the adapter's items. A ScrollListener asks
 * the snap helper for the snapped view on every scroll step and passes its position to
 * updateIndicator.
 */
package app.group.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import base.BaseViewHolder2
import app.binding.GroupHotOutItemBinding
import cn.com.cybetix.soda.app.evolution.main.group.entity.TopicsHotOutBean
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import hotlist.HotItemAdapter
import com.bumptech.glide.Glide

class TopicsHotViewHolder(private val binding: GroupHotOutItemBinding) : BaseViewHolder2(binding.root) {
    private val adapter = HotItemAdapter()

    init {
        // Nested scrolling is turned off so the horizontal list does not join the parent's nested
        // scrolling.
        binding.rvRecycleView.isNestedScrollingEnabled = false
        val layoutManager = WrapContentLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL)
        binding.rvRecycleView.adapter = adapter
        binding.rvRecycleView.layoutManager = layoutManager
        // PagerSnapHelper settles on one item per fling, so each item behaves as a page.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(binding.rvRecycleView)
        binding.ciIndicator.setRecyclerView(binding.rvRecycleView)
        // A dot is highlighted here only if the adapter already has items at construction.
        if (adapter.itemCount > 0) {
            updateIndicator(0)
        }
        binding.rvRecycleView.addOnScrollListener(ScrollListener(pagerSnapHelper, layoutManager, this))
    }

    fun release() {
        // no-op
    }

    fun bindTopics(topics: TopicsHotOutBean?) {
        Glide.with(itemView).load(topics?.headUrl).dontAnimate().into(binding.ivHotLogo)
        adapter.setItems(topics?.topicBasicInfoList)
    }

    // Highlights the dot of the selected page and dims all others.
    private fun updateIndicator(position: Int) {
        binding.ciIndicator.setCurrentItem(position)
        binding.ciIndicator.setDotAlpha(position, 255)
        val itemCount = adapter.itemCount
        if (itemCount > 0) {
            // Example: with 4 items and position 2, dots 0, 1 and 3 get alpha 25 and dot 2 keeps
            // 255.
            for (i in 0 until itemCount) {
                if (i != position) {
                    binding.ciIndicator.setDotAlpha(i, 25)
                }
            }
        }
    }

    /**
     * A nested class, not an inner one, so it reaches updateIndicator through the holder it is
     * given.
     */
    private class ScrollListener(
        private val snapHelper: PagerSnapHelper,
        private val manager: WrapContentLinearLayoutManager,
        private val holder: TopicsHotViewHolder
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // findSnapView returns null when no child is laid out; the indicator then keeps its
            // state. This runs on every scroll delta, so the dot moves as soon as another item
            // becomes the snap target.
            val view = snapHelper.findSnapView(manager)
            if (view != null) {
                val position = manager.getPosition(view)
                holder.updateIndicator(position)
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): TopicsHotViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = GroupHotOutItemBinding.inflate(inflater, parent, false)
            return TopicsHotViewHolder(binding)
        }
    }
}
