/*
 * Suspend entry point that asks AliyunStoryUploader for an image upload authorization and routes
 * the reply to ImageAuthLogger.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.view.View

import cn.com.cybetix.soda.app.story.aliyun.AliyunStoryUploader

import kotlinx.coroutines.CoroutineScope

object ImageAuthRequest {
    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        AliyunStoryUploader.imageAuth(false, callback = ImageAuthLogger)
    }
}
