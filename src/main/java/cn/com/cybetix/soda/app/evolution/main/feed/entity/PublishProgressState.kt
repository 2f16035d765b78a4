/*
 * Snapshot of one feed publish: an integer state and progress for the data being published, plus
 * an optional server response or error.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.entity

import cn.com.cybetix.soda.app.evolution.main.feed.entity.response.PublishResponse

data class PublishProgressState(
    val state: Int,
    val progress: Int,
    val publishFeedData: PublishFeedData,
    val response: PublishResponse? = null,
    val throwable: Throwable? = null
) {
    companion object {

    }
}
