/*
 * Shows a recommended-users row: title, subtitle and a horizontal, snapping list of users from
 * RecommendUserAdapter. The FollowActionListener goes into the adapter and is also used here for
 * the allContainer tap, which reports the row's position and the bound FeedRecommendUser. The
 * constructor is private, so Factory.create is the only way to build the holder and attach the
 * view pool.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attention.RecommendUserAdapter
import app.binding.RecommendUserMediaItemBinding
import base.BaseBannerHolder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.FeedRecommendUser
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import recycler.CardSnapHelper
import cn.com.cybetix.soda.app.utils.RouteNavigator
import java.lang.ref.WeakReference

class RecommendUserHolder private constructor(
    private val binding: RecommendUserMediaItemBinding,
    listener: FollowActionListener?,
    intentWeakReference: WeakReference<RouteNavigator.NavContext>?
) : BaseBannerHolder(binding.root) {
    private val adapter: RecommendUserAdapter

    /**
     * Holds the last value given to bindUser; the allContainer click reads it at tap time.
     */
    private var user: FeedRecommendUser? = null

    init {
        adapter = RecommendUserAdapter(listener, intentWeakReference)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(
            WrapContentLinearLayoutManager(
                itemView.context,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        val snapHelper = CardSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.allContainer.setOnClickListener { v ->
            listener?.onMoreUsersClick(layoutPosition, user)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    public override fun recycle() {
    }

    fun bindUser(user: FeedRecommendUser?) {
        this.user = user
        bindBannerContainer(binding.recyclerView, user)
        // The top line is hidden on every bind, including one with a null user.
        binding.topLine.setVisibility(View.GONE)
        if (user != null) {
            // backColorType 0 gives the feed background colour. Any other value, for example 1 or
            // -1, gives the gray_linear_shadow drawable.
            if (user.backColorType == 0) {
                itemView.setBackgroundResource(R.color.feed_recommend_items_bg_color)
            } else {
                itemView.setBackgroundResource(R.drawable.gray_linear_shadow)
            }
            binding.title.setText(user.title)
            binding.subTitle.setText(user.subTitle)
            // The adapter receives the user along with the row's layout position as of this bind.
            adapter.setData(user, layoutPosition)
        }
    }

    fun release() {
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: FollowActionListener?,
            viewPool: RecyclerView.RecycledViewPool?,
            intentWeakReference: WeakReference<RouteNavigator.NavContext>?
        ): RecommendUserHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RecommendUserMediaItemBinding.inflate(inflater, parent, false)
            val holder = RecommendUserHolder(binding, listener, intentWeakReference)
            binding.recyclerView.setRecycledViewPool(viewPool)
            binding.recyclerView.setNestedScrollingEnabled(false)
            return holder
        }
    }
}

/**
 * Taps on a recommended-users card: one user of the list, or the card's "more" entry with its
 * position.
 */
interface FollowActionListener {
    fun onRecommendUserProfileClick(userInfo: UserInfo, user: FeedRecommendUser?)
    fun onMoreUsersClick(position: Int, user: FeedRecommendUser?)
}
