package app.ui.layout

import android.app.Activity
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import component.BaseComponent
import org.jetbrains.anko.AnkoContext

/**
 * A page: an optional header (usually a [TitleBar]) above a body that shows one state at a time,
 * the data, a loading spinner, or the empty, error, offline or custom view. Each state's view is
 * made the first time the state is shown.
 */
class PageLayout : BaseComponent() {

    private var headerBuilder: (() -> View?)? = null
    private var emptyBuilder: (() -> View?)? = null
    private var errorBuilder: (() -> View?)? = null
    private var offlineBuilder: (() -> View?)? = null
    private var dataLayout = 0
    private var onDataInflated: ((View) -> Unit)? = null
    private var customLayout = 0
    private var onCustomInflated: ((View) -> Unit)? = null
    var backgroundColor: Int? = null

    private var body: FrameLayout? = null
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    var headerView: View? = null
        private set

    /** The data view: set here, or inflated from the data layout the first time the data shows. */
    var dataView: View? = null

    var customView: View? = null
        private set

    var offlineView: View? = null
        private set

    fun setHeaderBuilder(builder: () -> View?) {
        headerBuilder = builder
    }

    fun setEmptyBuilder(builder: () -> View?) {
        emptyBuilder = builder
    }

    fun setErrorBuilder(builder: () -> View?) {
        errorBuilder = builder
    }

    fun setOfflineBuilder(builder: () -> View?) {
        offlineBuilder = builder
    }

    /** [onInflated] runs once, right after the layout is inflated into [dataView]. */
    /** The page's background color, set on the page when it is built. */
    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setDataLayout(layout: Int, onInflated: (View) -> Unit) {
        dataLayout = layout
        onDataInflated = onInflated
    }

    /** [onInflated] runs once, right after the layout is inflated into [customView]. */
    fun setCustomLayout(layout: Int, onInflated: (View) -> Unit) {
        customLayout = layout
        onCustomInflated = onInflated
    }

    override fun createView(ui: AnkoContext<Any?>): View {
        context = ui.ctx
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        backgroundColor?.let { page.setBackgroundColor(it) }
        page.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        headerView = headerBuilder?.invoke()?.also { header ->
            page.addView(header, header.layoutParams ?: LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        val frame = FrameLayout(context)
        page.addView(frame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        body = frame
        return page
    }

    /** Builds the page and makes it the activity's content. */
    fun setContentView(activity: Activity) {
        activity.setContentView(createView(AnkoContext.create(activity)))
    }

    fun showData() {
        val view = dataView ?: inflate(dataLayout)?.also {
            dataView = it
            onDataInflated?.invoke(it)
        }
        show(view)
    }

    fun showCustom() {
        val view = customView ?: inflate(customLayout)?.also {
            customView = it
            onCustomInflated?.invoke(it)
        }
        show(view)
    }

    fun showEmpty() {
        emptyView = emptyView ?: emptyBuilder?.invoke()
        show(emptyView)
    }

    fun showError() {
        errorView = errorView ?: errorBuilder?.invoke()
        show(errorView)
    }

    fun showOffline() {
        offlineView = offlineView ?: offlineBuilder?.invoke()
        show(offlineView)
    }

    fun showLoading() {
        val view = loadingView ?: ProgressBar(context).apply {
            indeterminateTintMode = PorterDuff.Mode.SRC_IN
            indeterminateTintList =
                ContextCompat.getColorStateList(context, R.color.soda_blue_day_night)
            isIndeterminate = true
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        }
        loadingView = view
        show(view)
    }

    /** Takes the spinner away and leaves the rest of the page as it is. */
    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    /** Takes the empty view away and leaves the rest of the page as it is. */
    fun hideEmpty() {
        emptyView?.visibility = View.GONE
    }

    private fun inflate(layout: Int): View? {
        val frame = body ?: return null
        if (layout == 0) return null
        return LayoutInflater.from(context).inflate(layout, frame, false)
    }

    /** Shows [view] in the body, adding it the first time, and hides every other state. */
    private fun show(view: View?) {
        val frame = body ?: return
        if (view != null && view.parent !== frame) {
            (view.parent as? ViewGroup)?.removeView(view)
            frame.addView(view, view.layoutParams ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        for (i in 0 until frame.childCount) {
            val child = frame.getChildAt(i)
            child.visibility = if (child === view) View.VISIBLE else View.GONE
        }
    }
}
