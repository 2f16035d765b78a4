/*
 * startForResult builds an explicit intent from the calling activity to the target, adds the
 * tracker and the extras, and hands it with the request code to ActivityHelper.start.
 */
package cn.com.cybetix.soda.framework.evolution.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.com.cybetix.soda.app.utils.ActivityHelper

/** Starts the framework's pages, handing on the extras and the starting page's tracker. */
class ActivityNavigator {
    object ActivityLauncher {
        @JvmStatic
        fun startForResult(target: Class<out Activity>, from: Activity, extras: Bundle?, tracker: EventTracker?, requestCode: Int) {
            val intent = Intent(from, target)
            tracker?.let { intent.putExtra(BaseActivity.trackerKey, it) }
            // Added after the tracker, so an extra under the same key as the tracker replaces it.
            extras?.let { intent.putExtras(it) }
            ActivityHelper.start(from, intent, requestCode, null)
        }
    }
}
