/*
 * Callback that writes a video play authorization to the log in its toString form.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.app.story.aliyun.entity.VideoPlayAuth
import cn.com.cybetix.soda.framework.evolution.log.Logger

object PlayAuthLogger : (VideoPlayAuth?) -> Unit {
    override fun invoke(auth: VideoPlayAuth?) {
        logPlayAuth(auth)
    }

    private fun logPlayAuth(auth: VideoPlayAuth?) {
        // A null auth gives a null string here, which is handed to the logger as is.
        Logger.log(auth?.toString())
    }
}
