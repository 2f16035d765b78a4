package app.topicdetail.ui

import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse

/**
 * Told when the like control of a topic is tapped.
 */
interface TopicLikeClickListener {
    fun onTopicLikeClick(position: Int, topicDetailsResponse: TopicDetailsResponse)
}
