package cn.com.cybetix.soda.app.publish

import cn.com.cybetix.soda.app.entity.FailedStoryData
import cn.com.cybetix.soda.app.entity.PublishStoryData

/**
 * What the story upload managers report back: a picture or a video uploaded, or the upload
 * failed with what is needed to retry it.
 */
interface PublishCallbacks {

    interface Listener {
        fun onImageUploaded(story: PublishStoryData)

        fun onImageUploadFailed(data: FailedStoryData)

        fun onGetThumbFailed(data: FailedStoryData)

        fun onSuccess(story: PublishStoryData)

        fun onFailed(data: FailedStoryData)
    }
}
