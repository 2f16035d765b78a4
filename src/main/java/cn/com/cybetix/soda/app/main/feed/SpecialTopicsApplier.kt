/*
 * Mapping step that sets the topic list on the payload in place and returns that same payload, so
 * later steps see the topics.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.entity.FeedDetailSpecialTopicBean
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedCommentPayload

internal class SpecialTopicsApplier(
    private val payload: FeedCommentPayload
) : Function1<List<FeedDetailSpecialTopicBean>, FeedCommentPayload> {
    override fun invoke(topics: List<FeedDetailSpecialTopicBean>): FeedCommentPayload {
        payload.items = topics
        return payload
    }
}
