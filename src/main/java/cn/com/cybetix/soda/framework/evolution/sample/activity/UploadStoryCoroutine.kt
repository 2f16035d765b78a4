/*
 * Starts an upload with a fixed title and video file name and hands the callback's argument to
 * VideoAuthLogger.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.app.story.aliyun.AliyunStoryUploader
import cn.com.cybetix.soda.app.story.aliyun.AliyunUploadParams

private fun uploadStoryCoroutine() {
    AliyunStoryUploader.upload(AliyunUploadParams("title_aaa", "fileName_bbb.mp4")) { VideoAuthLogger(it) }
}
