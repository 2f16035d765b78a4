/*
 * Pairs a list kind (TYPE_FOLLOW or TYPE_LOCAL) with an optional user-story-list response, reports
 * feed position -1, and the one-argument constructor leaves data null.
 */
package cn.com.cybetix.soda.app.entity

import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class AttentionUserStoryListBean(val type: Int, val data: AllResponse<List<UserStoryListBean>>?) : FeedOtherTypePosition, RawEntity {
    companion object {
        const val TYPE_FOLLOW = 0
        const val TYPE_LOCAL = 1
    }
    override fun getFeedPosition(): Int {
        return -1
    }

    constructor(type: Int) : this(type, null)
}
