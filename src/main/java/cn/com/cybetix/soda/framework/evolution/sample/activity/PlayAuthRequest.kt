/*
 * Suspend entry point that asks AliyunStoryUploader for a play authorization for id "0" and routes
 * the reply to PlayAuthLogger.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.view.View

import cn.com.cybetix.soda.app.story.aliyun.AliyunStoryUploader

import kotlinx.coroutines.CoroutineScope

object PlayAuthRequest {
    suspend operator fun invoke(scope: CoroutineScope, view: View?) {
        AliyunStoryUploader.playAuth("0", callback = PlayAuthLogger)
    }
}
