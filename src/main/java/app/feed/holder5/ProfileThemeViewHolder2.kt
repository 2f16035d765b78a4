/*
 * Hosts a theme header and a horizontal list of its feeds inside a refresh layout whose footer
 * triggers paging. bindTheme fills the header through a lazily created ProfileThemeViewHolder4,
 * submits the first feeds and decides whether load-more is allowed. The load-more callback asks
 * the listener for more, starting at the current item count, and the caller later passes the grown
 * list back through bindFeeds. bindFeeds and the callback read the themeId and feedCount that
 * bindTheme saves, so bindTheme must run first.
 */
package app.feed.holder5

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPrefs
import app.binding.ProfileThemeListItemBinding
import density.DensityUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.ui.status.RecyclerTouchInterceptor
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileShowAdapter
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileTheme
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.widget.LinearSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentLinearLayoutManager

class ProfileThemeViewHolder2 constructor(
    itemView: ViewGroup,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val listener: FeedActionListener,
    private val binding: ProfileThemeListItemBinding = ProfileThemeListItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false),
) : RecyclerView.ViewHolder(binding.root) {

    private val feedAdapter: ProfileThemeViewHolder4 by lazy {
        ProfileThemeViewHolder4(binding, listener)
    }

    private val profileAdapter: ProfileShowAdapter by lazy {
        ProfileShowAdapter(listener)
    }

    private var themeId: Long = -1
    private var userId: Long = 0
    private var feedCount = 0

    init {
        val listView = binding.recyclerView
        // The pool is passed in from outside, so inner feed views can be reused by any list given
        // the same pool.
        listView.setRecycledViewPool(viewPool)
        listView.isNestedScrollingEnabled = false
        listView.adapter = profileAdapter
        listView.layoutManager = WrapContentLinearLayoutManager(listView.context, LinearLayoutManager.HORIZONTAL, false)
        listView.addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dpToPx(listView, 16), true))
        listView.addOnItemTouchListener(ThemeTouchListener(listView, binding))
        listView.addOnItemTouchListener(RecyclerTouchInterceptor())
        // The refresh area's height and the footer's width are both set to 206 dp.
        binding.refreshLayout.layoutParams.height = DensityUtils.dpToPx(itemView, 206)
        binding.refreshFooter.layoutParams.width = DensityUtils.dpToPx(itemView, 206)
    }

    class ThemeTouchListener(
        private val listView: RecyclerView,
        private val binding: ProfileThemeListItemBinding,
    ) :
        RecyclerView.OnItemTouchListener {

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Runs on every event the inner list sees and tells the parent not to take the
            // gesture, so horizontal drags stay with the inner list.
            listView.parent.requestDisallowInterceptTouchEvent(true)
            // Returning true while a load is running claims the gesture for the empty
            // onTouchEvent, so items cannot be tapped or dragged until loading finishes.
            return binding.refreshLayout.state == RefreshState.Loading
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // ignore
        }

    }

    fun bindFeeds(feeds: List<FeedInfo>?) {
        // Ends the footer spinner first, even when the result turns out empty.
        binding.refreshLayout.finishLoadMore()
        val list = if (feeds?.isEmpty() == true) null else feeds
        list?.let {
            profileAdapter.submitList(it)
            val uid = it.first().userId
            // Load-more stays off once the list belongs to the signed-in user or reaches the count
            // saved by bindTheme, for example 12 of 12 feeds; this method never turns it back on.
            if (uid == AccountPrefs.getUserId(Utils.getApp()) || it.size >= feedCount) {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    fun bindTheme(theme: ProfileTheme) {
        feedAdapter.bind(theme)
        themeId = theme.id
        feedCount = theme.feedCount
        // An empty list is handled like null: the adapter gets an empty list, and the load-more
        // setting from the previous bind stays as it was.
        val list = if (theme.feedList?.isEmpty() == true) null else theme.feedList
        list?.let {
            profileAdapter.submitList(it)
            userId = it.first().userId
            if (userId == AccountPrefs.getUserId(Utils.getApp()) || it.size >= theme.feedCount) {
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
                binding.refreshLayout.setOnLoadMoreListener {
                    // The guard reads themeId when the footer fires, so a holder that was never
                    // given a theme (still -1) requests nothing.
                    if (themeId >= 0) {
                        listener.onLoadMore(layoutPosition, themeId,profileAdapter.itemCount )
                    }
                }
            }
        } ?: profileAdapter.submitList(emptyList())
    }

}
