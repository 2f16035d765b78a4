/*
 * Callback that writes an image upload authorization to the log in its toString form.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import cn.com.cybetix.soda.app.story.aliyun.entity.ImageUploadAuth
import cn.com.cybetix.soda.framework.evolution.log.Logger

object ImageAuthLogger : (ImageUploadAuth?) -> Unit {
    override fun invoke(auth: ImageUploadAuth?) {
        logImageAuth(auth)
    }

    private fun logImageAuth(auth: ImageUploadAuth?) {
        // A null auth gives a null string here, which is handed to the logger as is.
        Logger.log(auth?.toString())
    }
}
