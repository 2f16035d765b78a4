/*
 * A pager adapter for two fixed profile pages: position 0 holds a ProfileThemeListFragment and
 * every other position holds a ProfileFeedListFragment. It keeps references to both pages so that
 * meetup state changes can be pushed into whichever pages already exist.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cybetix.soda.app.entity.eventbus.meet.MeetupStateProfileEvent
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

class ProfilePagerAdapter(fm: FragmentManager, private val userInfo: UserInfo) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            // Reuses the cached page if one exists; otherwise it creates the page and caches it.
            feedFragment ?: ProfileThemeListFragment.newInstance(userInfo).apply {
                feedFragment = this
            }
        } else {
            secondFragment ?: ProfileFeedListFragment.newInstance(userInfo).apply {
                secondFragment = this
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment the FragmentManager already holds without calling
        // getItem, so the cached references are refreshed here.
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is ProfileThemeListFragment -> feedFragment = fragment
            is ProfileFeedListFragment -> secondFragment = fragment
        }
        return fragment
    }

    fun onMeetupStateChanged(event: MeetupStateProfileEvent) {
        // Pages that have not been created yet are skipped.
        feedFragment?.updateFeedCount(event.feedId, event.state)
        secondFragment?.updateFeedLike(event.feedId, event.state)
    }

    private var feedFragment: ProfileThemeListFragment? = null
    private var secondFragment: ProfileFeedListFragment? = null
}
