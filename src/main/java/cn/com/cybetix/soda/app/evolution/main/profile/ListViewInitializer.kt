/*
 * Binds the page's data view to the profile fragment. It chooses a layout binding by whose profile
 * is shown, stores the resulting RecyclerView and refresh layout on the fragment, and then
 * attaches the adapter, the 8dp divider decoration, the refresh listener and a video autoplay
 * helper.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.feed.video.VideoAutoPlayHelper
import cn.com.cybetix.soda.app.utils.Utils
import app.binding.RecyclerViewRefreshBinding
import app.binding.RecyclerViewWithLoadMoreBinding
import app.account.AccountPrefs
import org.jetbrains.anko.support.v4.dip
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.layout.PageLayout

internal class ListViewInitializer(
    private val pageLayout: PageLayout,
    private val profileFragment: ProfileFeedListFragment
) : (Context) -> Unit {

    override fun invoke(it: Context) {
        val view = pageLayout.dataView
        // If dataView is null, the fragment keeps whatever recyclerView and refreshLayout it
        // already had, and the safe calls below act on those.
        if (view != null) {
            val user = profileFragment.userInfo
            // A null user, or a user whose id matches the logged-in account, counts as the user's
            // own profile and gets the load-more layout.
            if (user == null || AccountPrefs.getUserId(Utils.getApp()) == user.id) {
                val binding = RecyclerViewWithLoadMoreBinding.bind(view)
                profileFragment.recyclerView = binding.recyclerView
                profileFragment.refreshLayout = binding.refreshLayout
            } else {
                val binding = RecyclerViewRefreshBinding.bind(view)
                profileFragment.recyclerView = binding.recyclerView
                profileFragment.refreshLayout = binding.refreshLayout
            }
        }
        profileFragment.recyclerView?.adapter = profileFragment.feedAdapter
        profileFragment.recyclerView?.run {
            addItemDecoration(
                ListItemDecoration(
                    profileFragment,
                    profileFragment.dip(8),
                    ContextCompat.getColor(profileFragment.requireContext(), R.color.feed_divider_color)
                )
            )
        }
        profileFragment.refreshLayout?.setOnRefreshListener(::onRefresh)
        // The helper is rebuilt only when it is bound to a different RecyclerView, and the old one
        // is released first. The fragment's current resumed state is passed along.
        if (profileFragment.videoPlayer?.recyclerView != profileFragment.recyclerView) {
            profileFragment.videoPlayer?.release()
            profileFragment.videoPlayer =
                VideoAutoPlayHelper(profileFragment.recyclerView, false, profileFragment.isResumed)
        }
    }

    private fun onRefresh(it: RefreshLayout) {
    }
}
