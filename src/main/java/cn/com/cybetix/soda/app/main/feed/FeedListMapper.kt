/*
 * Stores the incoming comment list on the payload given at construction and returns that same
 * payload object.
 */
package cn.com.cybetix.soda.app.main.feed

import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedCommentPayload

class FeedListMapper(private val payload: FeedCommentPayload) : (List<Any?>) -> FeedCommentPayload {
    override fun invoke(comments: List<Any?>): FeedCommentPayload {
        payload.comments = comments
        return payload
    }
}
