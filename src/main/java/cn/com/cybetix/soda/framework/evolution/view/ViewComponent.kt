package cn.com.cybetix.soda.framework.evolution.view

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import cn.com.cybetix.soda.framework.evolution.view.component.IViewComponent
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.AnkoContext
import cn.com.cybetix.soda.framework.evolution.activity.EventTracker

/**
 * A view built in code by composeUI. The view is built the first time renderedView is read, with
 * the application's context.
 */
abstract class ViewComponent : IViewComponent {

    override val renderedView: View? by lazy { composeUI(AnkoContext.create(Utils.getApp())) }

    abstract fun composeUI(ui: AnkoContext<Context>): View

    /** This component's own tracker, named after its class; made on first use. */
    val trackerLazy = lazy { EventTracker(javaClass.simpleName, null) }

    val tracker: EventTracker
        get() = trackerLazy.value

    /** Size that wraps the content. */
    val flexContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Gives the view layout params of the parent's type T, then runs init on them. */
    inline fun <reified T : ViewGroup.MarginLayoutParams> View.params(width: Int, height: Int, init: T.() -> Unit = {}) {
        val params: ViewGroup.MarginLayoutParams? = when (T::class) {
            LinearLayout.LayoutParams::class -> LinearLayout.LayoutParams(width, height)
            FrameLayout.LayoutParams::class -> FrameLayout.LayoutParams(width, height)
            RelativeLayout.LayoutParams::class -> RelativeLayout.LayoutParams(width, height)
            else -> {
                Log.d("soda", "params type not support now, add new types in EZUI if need")
                null
            }
        }
        if (params != null) {
            layoutParams = params
            (params as T).init()
        }
    }
}
