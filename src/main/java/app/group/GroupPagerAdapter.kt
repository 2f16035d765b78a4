package app.group

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.discover.model.DiscoverGroupData

/**
 * Only the visible page is resumed; the other page stays started.
 */
class GroupPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built up front so bindResponse can reach both pages before the pager requests them.
     */
    private val latestFragment = TopicInfoListFragment.create()
    private val hotFragment = TopicGroupListFragment.create()


    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            latestFragment
        } else {
            hotFragment
        }
    }

    fun bindResponse(groupMainResponse: DiscoverGroupData) {
        hotFragment.updateResponse(groupMainResponse.joinedResponse)
        latestFragment.updateResponse(groupMainResponse.hotTopicGroupResponse)
    }

}
