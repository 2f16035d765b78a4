/*
 * Starts SampleActivity2 with a fixed string extra and, when one exists, the view component's
 * tracker. When an activity is supplied, the launch goes through it with a request code and
 * returns. Otherwise the launch context is the rendered view's context, or the app context from
 * AppContexts when there is no view. Launching from the app context adds FLAG_ACTIVITY_NEW_TASK
 * and passes -1 as the request code.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.com.cybetix.soda.app.utils.ActivityHelper
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import cn.com.cybetix.soda.framework.evolution.log.Logger
import cn.com.cybetix.soda.framework.evolution.view.ViewComponent
import cn.com.cybetix.soda.framework.evolution.view.component.IViewComponent

import kotlinx.coroutines.CoroutineScope

class LaunchTrackerActivity(
    private val viewComponent: IViewComponent,
    private val activity: SampleActivity1?
) {
    /**
     * The bundle and tracker are prepared first because both launch paths below attach them to the
     * intent.
     */
    suspend operator fun invoke(scope: CoroutineScope, view: View) {
        val bundle = Bundle().apply {
            putString("key_str","str from view component.....20xx")
        }
        // viewComponent must be a ViewComponent, or this cast throws ClassCastException. The
        // nullable target type does not turn a mismatch into null.
        val component = viewComponent as ViewComponent?
        val requestCode:Int? = 0x01
        // the tracker is only passed on once it has been created
        val tracker = if (component?.trackerLazy?.isInitialized() == true && component != null) component.tracker else null

        // This branch runs whenever an activity is given. It returns at the end, so the context
        // fallback below is reached only when activity is null.
        if (requestCode != null && activity != null) {
            val intent = Intent(activity, SampleActivity2::class.java).apply {
                tracker?.let { putExtra(BaseActivity.trackerKey, it) }
                putExtras(bundle)
            }
            // Widening to Any lets both type checks run. A Fragment launches through its host
            // activity, and any other type only logs an error.
            when (val from: Any = activity) {
                is Fragment -> ActivityHelper.startActivityForResult(from.activity, intent, requestCode, null)
                is Activity -> ActivityHelper.startActivityForResult(from, intent, requestCode, null)
                else -> Logger.logError("only support startActivityForResult in Activity or Fragment.... ")
            }
            return
        }

        // Without an activity, the launch context comes from the rendered view, if there is one.
        val viewContext = component?.renderedView?.context
        // If the view has no context, the app context is used instead. If that is null too, the
        // method returns without starting anything.
        val from: Context = viewContext ?: AppContexts.provider.getContext() ?: return

        val intent = Intent(from, SampleActivity2::class.java).apply {
            tracker?.let { putExtra(BaseActivity.trackerKey, it) }
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity.
            if (viewContext == null) // started from the application context
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            putExtras(bundle)
        }
        // With no view context, -1 is passed instead of the request code. With a view context, the
        // code is used only if that context is a Fragment or an Activity.
        if (requestCode == null || viewContext == null)
            ActivityHelper.startActivityForResult(from, intent, -1, null)
        else
            when (val target: Any = from) {
                is Fragment -> ActivityHelper.startActivityForResult(target.activity, intent, requestCode, null)
                is Activity -> ActivityHelper.startActivityForResult(target, intent, requestCode, null)
                else -> Logger.logError("only support startActivityForResult in Activity or Fragment.... ")
            }
    }
}
