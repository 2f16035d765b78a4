package app.topicdetail.ui

import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse

/**
 * Told when the creator row of a topic (avatar, name, gender or city) is tapped.
 */
interface ImageLoadListener {
    fun onTopicCreatorClick(position: Int, detail: TopicDetailsResponse)
}
