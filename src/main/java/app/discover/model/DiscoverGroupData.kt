/*
 * Bundles a discover group list with two BaseResponse results so they travel together as one
 * value.
 */
package app.discover.model

import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse

class DiscoverGroupData(
    val discoverGroupList: ArrayList<*>,
    val joinedResponse: BaseResponse<*, *>,
    val hotTopicGroupResponse: BaseResponse<*, *>
)
