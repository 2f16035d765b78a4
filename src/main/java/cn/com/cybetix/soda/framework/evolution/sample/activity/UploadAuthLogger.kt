/*
 * Callback that writes a video upload authorization to the log in its toString form.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.app.story.aliyun.entity.VideoUploadAuth
import cn.com.cybetix.soda.framework.evolution.log.Logger

object UploadAuthLogger : (VideoUploadAuth?) -> Unit {
    override fun invoke(auth: VideoUploadAuth?) {
        logUploadAuth(auth)
    }

    private fun logUploadAuth(auth: VideoUploadAuth?) {
        // A null auth gives a null string here, which is handed to the logger as is.
        Logger.log(auth?.toString())
    }
}
