package cn.com.cybetix.soda.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.com.cybetix.soda.framework.evolution.log.Logger

/**
 * Starts an activity from whatever context the caller has. From an Activity with a request code of
 * 0 or more the start is for a result; otherwise it is a plain start, in a new task when the
 * context is not an Activity. A null context starts nothing.
 */
object ActivityHelper {
    @JvmStatic
    fun start(from: Context?, intent: Intent, requestCode: Int, options: Bundle?) {
        if (from == null) return
        when {
            from is Activity && requestCode >= 0 -> from.startActivityForResult(intent, requestCode, options)
            from is Activity -> from.startActivity(intent, options)
            else -> {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                from.startActivity(intent, options)
            }
        }
    }

    @JvmStatic
    fun startActivityForResult(from: Context?, intent: Intent, requestCode: Int, options: Bundle?) =
        start(from, intent, requestCode, options)

    /** Notes in the log that a screen has been created. */
    @JvmStatic
    fun onActivityCreated(activity: Activity) = Logger.log("created: ${activity.javaClass.simpleName}")

    @JvmStatic
    fun startActivity(from: Context?, intent: Intent) = start(from, intent, -1, null)
}
