/*
 * Renders one profile theme row: a cover area bound through ProfileThemeViewHolder4 and a
 * horizontal, paged list of the theme's feeds inside a refresh layout whose footer asks for more.
 * bindTheme must run first, since it records the theme id and feed count that the load-more
 * callback and bindFeeds read. After each page the parent calls bindFeeds with the whole list
 * loaded so far, which stops the footer spinner and may turn paging off. The inner list shares the
 * given view pool, and TouchInterceptListener keeps the parent from taking over its drags.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.FeedAdapter
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager

import app.binding.ProfileThemeListItemBinding
import app.account.AccountPrefs
import app.ui.status.ListSpacingDecoration
import app.ui.status.RecyclerTouchInterceptor
import com.scwang.smart.refresh.layout.constant.RefreshState

import density.DensityUtils

class ProfileThemeViewHolder3(
  itemView: ViewGroup,
  private val viewPool: RecyclerView.RecycledViewPool,
  private val listener: FeedActionListener,
  private val binding: ProfileThemeListItemBinding = ProfileThemeListItemBinding.inflate(
    LayoutInflater.from(itemView.context),
     itemView,
    false
  )
) : RecyclerView.ViewHolder(binding.root) {

  private var userId = 0L
  /**
   * -1 means no theme is bound yet; the load-more listener checks themeId >= 0 before asking for a
   * page.
   */
  private var themeId = -1L
  private var maxFeedCount = 0

  private val coverAdapter: ProfileThemeViewHolder4 by lazy {
    ProfileThemeViewHolder4(binding, listener)
  }
  private val feedAdapter: FeedAdapter by lazy {
    FeedAdapter(listener)
  }

  init {
    binding.recyclerView.apply {
      setRecycledViewPool(viewPool)
      setNestedScrollingEnabled(false)
      adapter = feedAdapter
      layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      addItemDecoration(
        ListSpacingDecoration(
          DensityUtils.dpToPx(
            context, 16
          ),
          DensityUtils.dpToPx(
            context, 16
          )
        )
      )
      addOnItemTouchListener(TouchInterceptListener(this,binding))
      addOnItemTouchListener(RecyclerTouchInterceptor())
    }
    binding.refreshLayout.layoutParams.height = DensityUtils.dpToPx(itemView, 138)
    binding.refreshFooter.layoutParams.width = DensityUtils.dpToPx(itemView, 138)
  }

  fun bindTheme(theme: ProfileTheme) {
    coverAdapter.bind(theme)
    this.themeId = theme.id
    this.maxFeedCount = theme.feedCount
    theme.feedList?.takeIf { it.isNotEmpty() }?.let {
      feedAdapter.submitFeeds(it)
      userId = it.first().userId
      // Paging is off when the feeds belong to the signed-in user or already number
      // theme.feedCount; e.g. 5 of 12 feeds from another user turns it on.
      if (userId == AccountPrefs.getUserId(Utils.getApp()) || it.size >= theme.feedCount) {
        binding.refreshLayout.setEnableLoadMore(false)
      } else {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnLoadMoreListener {
          // 触发加载更多
          if (themeId >= 0) {
            // The offset is the adapter's current item count, so with 10 feeds shown the next
            // request starts at 10.
            listener.onLoadMore(layoutPosition, themeId, feedAdapter.itemCount)
          }
        }
      }
    } ?: feedAdapter.submitFeeds(emptyList())
  }

  fun bindFeeds(data: List<FeedInfo>?) {
    // Stops the footer spinner first, so the row leaves the Loading state even when data is null
    // or empty.
    binding.refreshLayout.finishLoadMore()
    data?.takeIf { it.isNotEmpty() }?.let {
      // data is the whole list so far. Example: 10 feeds with maxFeedCount 10 disables load more.
      if (it.first().userId == AccountPrefs.getUserId(Utils.getApp())
        || it.size >= maxFeedCount
      ) {
        binding.refreshLayout.setEnableLoadMore(false)
      }
      feedAdapter.submitFeeds(it)
    }
  }

  /**
   * Added before RecyclerTouchInterceptor, so it sees each touch on the inner list first.
   */
  class TouchInterceptListener(private val recyclerView: RecyclerView, private val binding: ProfileThemeListItemBinding) : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
      // 禁止父布局拦截滑动，加载更多时拦截触摸事件
      recyclerView.parent.requestDisallowInterceptTouchEvent(true)
      // Returning true claims the gesture, and its later events go to the empty onTouchEvent, so
      // the list does not scroll until the page arrives.
      return binding.refreshLayout.state == RefreshState.Loading
    }

    override fun onRequestDisallowInterceptTouchEvent(isRequest: Boolean) {
    }
  }

}
