package app.group

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.discover.model.DiscoverGroupData
import cn.com.cybetix.soda.app.entity.EmptyObject
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.framework.evolution.entity.group.JoinedGroupExtraInfo
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo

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

    @Suppress("UNCHECKED_CAST")
    fun bindResponse(groupMainResponse: DiscoverGroupData) {
        hotFragment.updateResponse(groupMainResponse.joinedResponse as BaseResponse<List<TopicGroup>, JoinedGroupExtraInfo>)
        latestFragment.updateResponse(groupMainResponse.hotTopicGroupResponse as BaseResponse<List<TopicInfo>, EmptyObject>)
    }

}
