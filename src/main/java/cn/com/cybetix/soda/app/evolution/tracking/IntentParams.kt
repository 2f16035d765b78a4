/*
 * Each method sends one named event through SensorsAnalytics. The three story-view events share
 * track, which starts from storyId and adds the extra properties.
 */
package cn.com.cybetix.soda.app.evolution.tracking

import app.analytics.SensorsAnalytics
import cn.com.cybetix.soda.app.entity.PublishStoryData
import cn.com.cybetix.soda.app.entity.StoryErrorInfo
import cn.com.cybetix.soda.app.entity.StoryInfo

/**
 * Story events sent to analytics: a story watched, its screen opened on the story or on the
 * comments, and the outcome of publishing one.
 */
object IntentParams {

    fun record(storyInfo: StoryInfo, userId: Long) {
        track("storyView", storyInfo, mapOf("userId" to userId))
    }

    fun onCommentOpened(storyInfo: StoryInfo) {
        track("storyCommentView", storyInfo, emptyMap())
    }

    fun onStoryShown(storyInfo: StoryInfo) {
        track("storyDetailView", storyInfo, emptyMap())
    }

    fun reportPublishResult(data: PublishStoryData?, success: Boolean, error: StoryErrorInfo?) {
        val props = LinkedHashMap<String, Any?>()
        props["storyType"] = data?.storyType
        props["success"] = success
        // error and errorCode are sent only when an error is given, and a null data sends
        // storyType as null.
        if (error != null) {
            props["error"] = error.message
            props["errorCode"] = error.code
        }
        SensorsAnalytics.track("storyPublishResult", props)
    }

    private fun track(event: String, storyInfo: StoryInfo, extra: Map<String, Any?>) {
        // Map plus lets an extra key replace storyId if the names match. Only record passes an
        // extra, userId.
        SensorsAnalytics.track(event, mapOf<String, Any?>("storyId" to storyInfo.storyId) + extra)
    }
}
