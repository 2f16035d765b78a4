/*
 * Suspend entry point that asks AliyunStoryUploader for an upload authorization for id "0" and
 * routes the reply to UploadAuthLogger.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.view.View

import cn.com.cybetix.soda.app.story.aliyun.AliyunStoryUploader

import kotlinx.coroutines.CoroutineScope

object UploadAuthRequest{
    suspend operator fun invoke(scope: CoroutineScope, view: View?){
        AliyunStoryUploader.uploadAuth("0", callback = UploadAuthLogger)
    }
}
