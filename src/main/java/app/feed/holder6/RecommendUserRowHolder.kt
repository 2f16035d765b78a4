/*
 * Shows a horizontal row of recommended users on a top-to-bottom gradient, with an all label whose
 * arrow icon is tinted white. RecommendUserAdapter2 gets the FollowActionListener once. bind
 * stores the user, then fills the title and the adapter. Tapping the row reports the current
 * layout position and the last bound user to onMoreUsersClick.
 */
package app.feed.holder6

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendUserAllItemBinding
import app.feed.adapter.RecommendUserAdapter2
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.widget.LinearSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import base.BaseBannerHolder
import theme.ComponentHolder
import java.lang.ref.WeakReference

class RecommendUserRowHolder(
    private val binding: FeedRecommendUserAllItemBinding,
    listener: FollowActionListener?,
    spacing: Int,
    weakReference: WeakReference<*>?
) :
    BaseBannerHolder(binding.root) {
    /**
     * Stored by bind so the row click can report it; null before the first bind.
     */
    private var user: FeedRecommendUser? = null
    private val adapter: RecommendUserAdapter2


    init {
        // Gradient runs from the first color at the top to the second at the bottom.
        itemView.background = ComponentHolder.gradient(
            "#494c54",
            "#212326",
            GradientDrawable.Orientation.TOP_BOTTOM
        )
        adapter = RecommendUserAdapter2(listener)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(spacing, true))
        // mutate gives this drawable its own state, so the white tint does not change other users
        // of arrow_more.
        ContextCompat.getDrawable(itemView.context, R.drawable.arrow_more)?.let {
            it.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
        }
        // With a null listener a tap does nothing. layoutPosition is read at click time, so it
        // matches the row's current place.
        itemView.setOnClickListener {
            listener?.onMoreUsersClick(layoutPosition, user)
        }

    }

    override fun recycle() {
        //ignore
    }

    fun bind(user: FeedRecommendUser?) {
        // Assigned first so any click after bind reports this user.
        this.user = user
        bindItem(binding.recyclerView, user)
        binding.tvName.text = user?.title
        adapter.setRecommendUser(user)
    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            listener: FollowActionListener?,
            spacing: Int,
            recycledViewPool: RecyclerView.RecycledViewPool,
            weakReference: WeakReference<*>?
        ): RecommendUserRowHolder {
            return RecommendUserRowHolder(
                FeedRecommendUserAllItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ),
                listener,
                spacing,
                weakReference
            ).apply {
                // Sharing the pool lets user item views be reused across rows; nested scrolling is
                // turned off for the inner list.
                binding.recyclerView.setRecycledViewPool(recycledViewPool)
                binding.recyclerView.isNestedScrollingEnabled = false
            }
        }
    }
}
