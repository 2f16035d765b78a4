/*
 * Shows one theme row: a header plus a horizontal strip of the theme's feeds, with load-more at
 * the end of the strip. bindTheme fills the header through ProfileThemeViewHolder4, submits the
 * feeds, and stores the id and total count that onLoadMore and bindFeeds depend on. A load-more
 * gesture calls the listener with the row position, theme id and current item count. bindFeeds
 * then takes the longer list and ends the load. While a load is running, touches on the strip are
 * swallowed.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.binding.ProfileThemeListItemBinding
import density.DensityUtils
import app.ui.status.RecyclerTouchInterceptor
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileShowAdapter
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.LinearSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class ThemeFeedsViewHolder(
    itemView: ViewGroup,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val listener: FeedActionListener,
    private val binding: ProfileThemeListItemBinding =
        ProfileThemeListItemBinding.inflate(
            LayoutInflater.from(itemView.context),
            itemView, false
        )
) : RecyclerView.ViewHolder(binding.root) {

    private val themeHolder by lazy { ProfileThemeViewHolder4(binding, listener) }
    private val feedAdapter by lazy { ProfileShowAdapter(listener) }

    /**
     * themeId starts at -1, so onLoadMore does nothing until bindTheme sets a real id. feedCount
     * holds the theme's total and is compared with the size of the loaded list.
     */
    private var themeId = -1L;
    private var userId = 0L;
    private var feedCount = 0;

    init {
        binding.recyclerView.run {
            // Inner lists built with the same pool can reuse each other's item views.
            setRecycledViewPool(viewPool)
            isNestedScrollingEnabled = false
            adapter = feedAdapter
            layoutManager = WrapContentLinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            addItemDecoration(
                LinearSpacingItemDecoration(DensityUtils.dpToPx(this, 16), true)
            )
            // This listener returns true while loading, so it takes the gesture before
            // RecyclerTouchInterceptor sees it.
            addOnItemTouchListener(ThemeFeedsTouchListener(this, binding))
            addOnItemTouchListener(RecyclerTouchInterceptor())
        }
        binding.refreshLayout.apply {
            // The pull area is fixed at 120dp high and the footer at 120dp wide, both converted to
            // pixels for the screen density.
            layoutParams.height =
                DensityUtils.dpToPx(itemView, 120)
        }
        binding.refreshFooter.apply {
            layoutParams.width =
                DensityUtils.dpToPx(itemView, 120)
        }
    }

    // Stops load-more when the feeds belong to the current user or all of them are loaded
    fun bindFeeds(feeds: List<FeedInfo>?) {
        // This runs first, even for null or empty input, so the Loading state ends and the touch
        // listener stops swallowing gestures.
        binding.refreshLayout.finishLoadMore()
        feeds?.takeIf { it.isNotEmpty() }?.let {
            feedAdapter.submitList(it)
            val userId = it.first().userId
            // Load-more is only ever turned off here, never back on. For example, with feedCount
            // 10, a list of 10 turns it off, while a list of 6 leaves it as it was.
            if (userId == AccountPrefs.getUserId(Utils.getApp()) || it.size >= feedCount) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    fun bindTheme(theme: ProfileTheme) {
        themeHolder.bind(theme)
        themeId = theme.id
        feedCount = theme.feedCount
        theme.feedList?.takeIf { it.isNotEmpty() }?.let {
            feedAdapter.submitList(it)
            userId = it.first().userId
            if (userId == AccountPrefs.getUserId(Utils.getApp()) || it.size >= theme.feedCount) {
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
                binding.refreshLayout.setOnLoadMoreListener {
                    onLoadMore(it)
                }
            }
        } ?: feedAdapter.submitList(emptyList())
    }

    private fun onLoadMore(it: RefreshLayout) {
        if (themeId >= 0) {
            listener.onLoadMore(
                layoutPosition,
                themeId,
                feedAdapter.itemCount
            )
        }
    }

    // Keeps the parent from taking the horizontal scroll and swallows touches while loading more
    private class ThemeFeedsTouchListener(
        private val recyclerView: RecyclerView,
        private val binding: ProfileThemeListItemBinding
    ) : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            // Asks the parent not to intercept each event seen here, so swipes that start on the
            // strip stay with it.
            recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            // Returning true during Loading sends the gesture to the empty onTouchEvent, so it is
            // dropped and the strip does not scroll.
            return binding.refreshLayout.state === RefreshState.Loading
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
