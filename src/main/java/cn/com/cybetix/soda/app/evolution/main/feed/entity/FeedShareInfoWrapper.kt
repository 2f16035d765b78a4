package cn.com.cybetix.soda.app.evolution.main.feed.entity

import ic.CountPayload

/**
 * Both pic and feedShareInfo may be null, whatever status holds.
 */
data class FeedShareInfoWrapper(
    val status: Int,
    val pic: CountPayload?,
    val feedShareInfo: ShareInfo?
)
