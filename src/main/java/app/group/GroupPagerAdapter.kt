/*
 * Pages between two fixed fragments, a TopicInfoListFragment at position 0 and a
 * TopicGroupListFragment otherwise. It keeps the last DiscoverGroupData so that any fragment
 * instance the pager adopts can be given data again.
 */
package app.group

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.discover.model.DiscoverGroupData
import cn.com.cybetix.soda.app.entity.EmptyObject
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.framework.evolution.entity.group.JoinedGroupExtraInfo
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo

class GroupPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Replaced in instantiateItem when the FragmentManager returns a different instance, such as
     * one restored from saved state.
     */
    private var latestFragment = TopicInfoListFragment.create()
    private var hotFragment = TopicGroupListFragment.create()
    private var boundResponse: DiscoverGroupData? = null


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

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // Identity check: only a fragment not already held triggers a swap and a rebind of the
        // stored data.
        if (fragment is TopicInfoListFragment && fragment !== latestFragment) {
            latestFragment = fragment
            boundResponse?.let { bindResponse(it) }
        } else if (fragment is TopicGroupListFragment && fragment !== hotFragment) {
            hotFragment = fragment
            boundResponse?.let { bindResponse(it) }
        }
        return fragment
    }

    @Suppress("UNCHECKED_CAST")
    fun bindResponse(groupMainResponse: DiscoverGroupData) {
        boundResponse = groupMainResponse
        hotFragment.updateResponse(groupMainResponse.joinedResponse as BaseResponse<List<TopicGroup>, JoinedGroupExtraInfo>)
        // hotTopicGroupResponse goes to latestFragment, while joinedResponse went to hotFragment.
        latestFragment.updateResponse(groupMainResponse.hotTopicGroupResponse as BaseResponse<List<TopicInfo>, EmptyObject>)
    }

}
