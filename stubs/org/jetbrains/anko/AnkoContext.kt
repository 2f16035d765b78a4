// Stand-in for Anko's AnkoContext / AnkoContextImpl / AnkoComponent (org.jetbrains.anko:anko-commons 0.10.8,
// not served by the registry): a ViewManager that holds the one root view built into it.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
            AnkoContextImpl(ctx, ctx, setContentView)

        /** Like create, but a later addView replaces the root instead of failing. */
        fun createReusable(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
            ReusableAnkoContext(ctx, ctx, setContentView)
    }
}

open class AnkoContextImpl<T>(
    override val ctx: Context,
    override val owner: T,
    private val setContentView: Boolean
) : AnkoContext<T> {
    private var rootView: View? = null

    override val view: View
        get() = rootView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (rootView != null) alreadyHasView()
        rootView = view
        if (setContentView) {
            val activity = owner as? Activity ?: ctx as? Activity
                ?: throw IllegalStateException("$owner is not an Activity, cannot set its content view")
            activity.setContentView(view)
        }
    }

    protected open fun alreadyHasView(): Unit = throw IllegalStateException("View is already set: $rootView")
}

internal class ReusableAnkoContext<T>(ctx: Context, owner: T, setContentView: Boolean) :
    AnkoContextImpl<T>(ctx, owner, setContentView) {
    override fun alreadyHasView() {}
}

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

/** Builds the component into the activity and makes it the content view. */
fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
    createView(AnkoContextImpl(activity, activity, true))
