/*
 * Shows one profile theme: a header bound through ProfileThemeViewHolder4 and a horizontal grid of
 * its feeds inside a refresh layout. bindTheme binds the header, records the theme id and feed
 * count, sizes the container to the number of rows and decides whether loading more is allowed.
 * The load-more callback asks the listener for more feeds. bindFeeds then ends the loading state
 * and submits the longer list.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.binding.ProfileThemeListItemBinding
import density.DensityUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.ui.status.RecyclerTouchInterceptor
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileFeedAdapter
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.GridSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager

class ProfileThemeViewHolder(
    itemView: ViewGroup,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val listener: FeedActionListener,
    private val binding: ProfileThemeListItemBinding = ProfileThemeListItemBinding.inflate(
        LayoutInflater.from(itemView.context),
        itemView,
        false
    )
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built lazily on the first bindTheme, sharing this holder's binding and listener.
     */
    private val headerAdapter: ProfileThemeViewHolder4 by lazy {
        ProfileThemeViewHolder4(binding, listener)
    }

    private val profileAdapter: ProfileFeedAdapter by lazy {
        ProfileFeedAdapter(listener)
    }

    /**
     * -1 means no theme has been bound yet, and the load-more callback skips negative ids.
     */
    private var themeId: Long = -1
    private var feedCount = 0
    private var lastUserId = 0L

    init {
        with(binding.recyclerView) {
            // The pool comes from outside, so the nested grids of several holders can reuse each
            // other's item views.
            setRecycledViewPool(viewPool)
            isNestedScrollingEnabled = false
            adapter = profileAdapter
            layoutManager = WrapContentGridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)
            val sizeImage = DensityUtils.dpToPx(this, 16)
            addItemDecoration(GridSpacingItemDecoration(sizeImage, false, true))

            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                // Every touch stops ancestors from taking the gesture. While a load is running,
                // returning true sends the events to the empty onTouchEvent, so items ignore taps.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    parent.requestDisallowInterceptTouchEvent(
                        true
                    )
                    return binding.refreshLayout.state == RefreshState.Loading
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            })
            addOnItemTouchListener(RecyclerTouchInterceptor())

        }
    }

    fun bindFeeds(feeds: List<FeedInfo>?) {
        // Always ends the loading footer, even when nothing new arrived; a null or empty list
        // leaves the grid unchanged.
        binding.refreshLayout.finishLoadMore()
        feeds?.takeIf { it.isNotEmpty() }?.let {
            val userId = it.last().userId
            // feedCount comes from the last bindTheme; with no theme bound it is 0, so any
            // non-empty list turns loading off.
            if (userId == AccountPrefs.getUserId(Utils.getApp()) || it.size >= feedCount) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
            profileAdapter.submitList(it)
        }
    }

    fun bindTheme(theme: ProfileTheme) {
        headerAdapter.bind(theme)

        themeId = theme.id
        feedCount = theme.feedCount

        val layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
        if (layoutManager != null) {
            val feeds = theme.feedList?.takeIf { it.isNotEmpty() }
            if (feeds != null) {
                // feeds is non-empty here, so one feed gives 1 span and two feeds give 2. In a
                // horizontal grid, spans are rows.
                val column = if (feeds.size >= 3) 3 else feeds.size % 3
                layoutManager.setSpanCount(column)
                // 50 dp per row plus 16 dp between rows, matching the item spacing, plus 2. Three
                // rows give 3*50+2*16+2 = 184 dp; two rows give 118 dp.
                val size = column * 50 + (column - 1) * 16 + 2
                binding.refreshLayout.layoutParams.height = DensityUtils.dpToPx(itemView, size)
                binding.refreshFooter.layoutParams.width = DensityUtils.dpToPx(itemView, size)
                profileAdapter.submitList(feeds)
                lastUserId = feeds.last().userId
                //如果获取的对该用户的Feeds不到数量，就使用上拉加载
                if (lastUserId == AccountPrefs.getUserId(Utils.getApp()) || feeds.size >= theme.feedCount) {
                    binding.refreshLayout.setEnableLoadMore(false)
                } else {
                    binding.refreshLayout.setEnableLoadMore(true)
                    // Registered again on each bind and reads themeId only when fired, so it uses
                    // the latest bound theme and passes the current item count.
                    binding.refreshLayout.setOnLoadMoreListener {
                        themeId.takeIf { it >= 0 }?.let {
                            listener.onLoadMore(layoutPosition, it, profileAdapter.itemCount)
                        }
                    }
                }
            } else {
                // Clears feeds left over from a recycled theme without resizing the container.
                profileAdapter.submitList(emptyList())
            }
        }
    }

    companion object

}
