/*
 * Shows a titled horizontal strip of recommended users. A RecommendUserAdapter gets the
 * FollowActionListener once at construction and is refilled from the FeedRecommendUser on each
 * bind. The bean's title fills the name view. Factory.create attaches a shared RecycledViewPool
 * and turns off nested scrolling after construction.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedListRecommendUserItemBinding
import app.feed.adapter.RecommendUserAdapter
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.widget.LinearSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import base.BaseBannerHolder
import java.lang.ref.WeakReference

class RecommendUserGridHolder(
    private val binding: FeedListRecommendUserItemBinding,
    spacing: Int,
    listener: FollowActionListener?,
    weakReference: WeakReference<*>?
) :
    BaseBannerHolder(binding.root) {

    /**
     * Created once per holder; bind only replaces its data.
     */
    private val adapter: RecommendUserAdapter = RecommendUserAdapter(listener)

    init {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // The spacing passed in becomes the gap between users in the strip.
        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(spacing, true))
    }

    override fun recycle() {
        //ignore
    }

    fun bind(user: FeedRecommendUser?) {
        // The base class's bindItem gets the list and bean first. A null user still reaches the
        // adapter and sets a null title, which a TextView shows as empty.
        bindItem(binding.recyclerView, user)
        binding.name.text = user?.title
        adapter.setRecommendation(user)
    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            spacing: Int,
            listener: FollowActionListener?,
            recycledViewPool: RecyclerView.RecycledViewPool,
            weakReference: WeakReference<*>?
        ): RecommendUserGridHolder {
            return RecommendUserGridHolder(
                FeedListRecommendUserItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                spacing,
                listener,
                weakReference
            ).apply {
                // Sharing the pool lets user item views be reused across strips.
                binding.recyclerView.setRecycledViewPool(recycledViewPool)
                binding.recyclerView.isNestedScrollingEnabled = false
            }
        }
    }
}
