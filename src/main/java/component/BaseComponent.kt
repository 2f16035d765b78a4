package component

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/**
 * A piece of UI built in code. It builds with the context it was given, else the context of the
 * last [createView], else the application's.
 */
abstract class BaseComponent(givenContext: Context? = null) : AnkoComponent<Any?> {

    private var ownContext: Context? = givenContext

    var context: Context
        get() = ownContext ?: Utils.getApp()
        protected set(value) {
            ownContext = value
        }

    /** The component's view, built on first use. */
    val view: View by lazy { createView(AnkoContext.create(context)) }

    /** The component's view, for adding it to a parent. */
    fun rootView(): View = view

    /** Builds a view apart from the component's own, in the component's context. */
    fun defineUI(init: AnkoContext<Context>.() -> Unit): View {
        val ui = AnkoContext.create(context)
        ui.init()
        return ui.view
    }
}
