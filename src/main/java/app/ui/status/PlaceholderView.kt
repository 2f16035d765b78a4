/*
 * Shows one of five states (loading, empty, error, content or custom) inside one FrameLayout by
 * hiding the other state views and making the chosen one visible. Loading, empty and error views
 * are built with Anko the first time their show method runs, then reused. Content and custom views
 * are either set from outside or inflated from a layout id whose unset value is -1. The listener
 * styles the empty text, hears about inflated views and receives retry clicks. The container
 * exists only after createView has run, so later views are attached only when it is non-null.
 */
package app.ui.status

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.wrapContent
import component.BaseComponent
import app.view.addChild
import app.view.setTextSizeDip

abstract class PlaceholderView(context: Context) : BaseComponent(context) {

    /**
     * Callbacks through which a host customises the state views; only onCustomViewInflated has a
     * default body here.
     */
    interface StatusListener {
        fun applyEmptyTextStyle(view: TextView?)
        fun onCustomViewInflated(view: View?) {}
        fun onContentInflated(view: View?)
        fun onRetryClick()
    }

    /**
     * Supplies a default no-data text with an icon above it, and empty content and retry handlers,
     * so subclasses need to override only what they use.
     */
    abstract class DefaultStatusListener : StatusListener {
        override fun applyEmptyTextStyle(view: TextView?) {
            if (view == null) return
            view.text = "暂无数据"
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_empty_data_1, 0, 0)
        }

        override fun onContentInflated(view: View?) {}

        override fun onRetryClick() {}
    }

    /**
     * Parent of every state view; it stays null until createView assigns it, and each show method
     * checks it before adding children.
     */
    protected var container: FrameLayout? = null
        private set
    private var progressView: View? = null
    private var errorView: View? = null
    private var emptyView: View? = null
    private var contentView: View? = null
    private var customView: View? = null
    private var listener: StatusListener? = null
    /**
     * Layout ids of -1 mean "none", which stops showContent and showCustom from inflating
     * anything.
     */
    private var contentLayoutId = -1
    private var customLayoutId = -1

    /**
     * Builds a match-parent FrameLayout, adds it to the Anko context and keeps the context's root
     * view as the container that every state view is added to.
     */
    override fun createView(ui: AnkoContext<Any?>): View {
        val internals = AnkoInternals
        val frameLayout = _FrameLayout(internals.wrapContextIfNeeded(internals.getContext(ui), 0))
        frameLayout.applyLayoutParams<LinearLayout.LayoutParams>(matchParent, matchParent)
        internals.addView(ui, frameLayout)
        val rootView = ui.view
        container = rootView as FrameLayout
        return rootView
    }

    fun getListener(): StatusListener? {
        return listener
    }

    fun getContentView(): View? {
        return contentView
    }

    fun getEmptyView(): View? {
        return emptyView
    }

    fun getCustomView(): View? {
        return customView
    }

    /**
     * 状态变化回调。
     */
    fun setOnStatusListener(listener: StatusListener?) {
        this.listener = listener
    }

    fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    fun setCustomView(customView: View?) {
        this.customView = customView
    }

    /**
     * 显示内容视图
     */
    fun showContent() {
        progressView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        customView?.visibility = View.GONE

        // Inflation happens once, only when no content view was supplied and a layout id exists;
        // with a null container the content view stays null but the listener is still notified.
        if (contentView == null && contentLayoutId != -1) {
            val parent = container
            val view: View?
            if (parent != null) {
                val internals = AnkoInternals
                val inflater = internals.wrapContextIfNeeded(internals.getContext(parent), 0)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Passing false keeps the inflater from attaching the view, so the explicit
                // addView below adds it exactly once while the parent's layout params still apply.
                view = inflater.inflate(contentLayoutId, parent, false)
                internals.addView(parent, view)
            } else {
                view = null
            }
            contentView = view
            // Called right after inflation, so the host can bind the new view before it becomes
            // visible.
            listener?.onContentInflated(view)
        }

        contentView?.apply {
            // isShown is false while the view or any ancestor is hidden or detached, so VISIBLE is
            // set in all those cases; setting it again when already shown would change nothing.
            if (!isShown) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示空视图
     */
    open fun showEmpty() {
        progressView?.visibility = View.GONE
        contentView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        customView?.visibility = View.GONE

        // Built only once; later calls just toggle visibility of the same TextView.
        if (emptyView == null) {
            // EmptyStateBuilder asks the listener for styling at build time, so a listener set
            // after the first showEmpty does not restyle this view.
            val view = defineUI(EmptyStateBuilder(this)) as TextView
            emptyView = view
            container?.addChild(view)
        }
        emptyView?.apply {
            if (!isShown) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示Loading视图
     */
    open fun showLoading() {
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        contentView?.visibility = View.GONE
        customView?.visibility = View.GONE

        // Unlike the other show methods, loading hides the error view first, but the resulting
        // visibility is the same because all four are hidden before the progress view is shown.
        if (progressView == null) {
            val view = defineUI(ProgressStateBuilder)
            progressView = view
            container?.addChild(view)
        }
        progressView?.apply {
            if (!isShown) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示错误视图
     */
    open fun showError() {
        progressView?.visibility = View.GONE
        contentView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        customView?.visibility = View.GONE

        // The error layout holds its listener lookup inside the click handler, so a listener set
        // later still receives retries.
        if (errorView == null) {
            val view = defineUI(ErrorStateBuilder(this))
            errorView = view
            container?.addChild(view)
        }
        errorView?.apply {
            if (!isShown) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示custom视图
     */
    fun showCustom() {
        progressView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        contentView?.visibility = View.GONE

        if (customView != null && customLayoutId != -1) {
            val parent = container
            val view: View?
            if (parent != null) {
                val internals = AnkoInternals
                val inflater = internals.wrapContextIfNeeded(internals.getContext(parent), 0)
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                view = inflater.inflate(customLayoutId, parent, false)
                internals.addView(parent, view)
            } else {
                view = null
            }
            customView = view
            listener?.onCustomViewInflated(view)
        }

        customView?.apply {
            if (!isShown) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the centred empty-state TextView with default grey 14dp text and a 16dp gap above its
     * text for a top drawable, then lets the listener override text and icon.
     */
    private class EmptyStateBuilder(private val owner: PlaceholderView) : (AnkoContext<*>) -> Unit {
        override fun invoke(ui: AnkoContext<*>) {
            val internals = AnkoInternals
            val textView = TextView(internals.wrapContextIfNeeded(internals.getContext(ui), 0))
            textView.applyLayoutParams<FrameLayout.LayoutParams>(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }
            textView.gravity = Gravity.CENTER
            textView.textColorResource = R.color.warm_grey
            textView.setTextSizeDip(14f)
            textView.compoundDrawablePadding = textView.dip(16)
            owner.getListener()?.applyEmptyTextStyle(textView)
            internals.addView(ui, textView)
        }
    }

    /**
     * Stateless, so one shared instance builds every loading view: an indeterminate ProgressBar
     * centred in the container.
     */
    private object ProgressStateBuilder : (AnkoContext<*>) -> Unit {
        override fun invoke(ui: AnkoContext<*>) {
            val internals = AnkoInternals
            val progressBar = ProgressBar(internals.wrapContextIfNeeded(internals.getContext(ui), 0))
            progressBar.applyLayoutParams<FrameLayout.LayoutParams>(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }
            // SRC_IN replaces the spinner's own colours with the tint list, so the bar takes the
            // colour resource's day or night value.
            progressBar.indeterminateTintMode = PorterDuff.Mode.SRC_IN
            progressBar.indeterminateTintList =
                ContextCompat.getColorStateList(progressBar.context, R.color.soda_blue_day_night)
            progressBar.isIndeterminate = true
            internals.addView(ui, progressBar)
        }
    }

    /**
     * Builds a vertical block with a network-error message and icon above a bold retry label,
     * padded 48dp left and right and 32dp top and bottom.
     */
    private class ErrorStateBuilder(private val owner: PlaceholderView) : (AnkoContext<*>) -> Unit {
        override fun invoke(ui: AnkoContext<*>) {
            val internals = AnkoInternals
            val layout = _LinearLayout(internals.wrapContextIfNeeded(internals.getContext(ui), 0)).apply { orientation = LinearLayout.VERTICAL }
            layout.applyLayoutParams<FrameLayout.LayoutParams>(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }
            layout.setPadding(
                layout.dip(48),
                layout.dip(32),
                layout.dip(48),
                layout.dip(32)
            )

            val errorText = TextView(internals.wrapContextIfNeeded(internals.getContext(layout), 0))
            errorText.applyLayoutParams<LinearLayout.LayoutParams>(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }
            errorText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_net_gardanex, 0, 0)
            errorText.compoundDrawablePadding = errorText.dip(8)
            errorText.text = "网络异常，加载失败"
            errorText.textColorResource = R.color.warm_grey
            errorText.setTextSizeDip(14f)
            internals.addView(layout, errorText)

            val retryText = TextView(internals.wrapContextIfNeeded(internals.getContext(layout), 0))
            retryText.applyLayoutParams<LinearLayout.LayoutParams>(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
                topMargin = retryText.dip(6)
            }
            retryText.text = "重试"
            retryText.typeface = Typeface.DEFAULT_BOLD
            retryText.textColorResource = R.color.soda_blue_day_night
            retryText.setTextSizeDip(14f)
            internals.addView(layout, retryText)

            // The click target is the whole padded block, not just the retry label, so taps on the
            // message also trigger a retry.
            layout.setOnClickListener { v ->
                owner.getListener()?.onRetryClick()
                // Reports the click to the analytics helper after the listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            internals.addView(ui, layout)
        }
    }
}

/**
 * 按 T 的类型创建 LayoutParams 设置给 View，类型匹配时再执行 block。
 */
private inline fun <reified T : ViewGroup.MarginLayoutParams> View?.applyLayoutParams(
    width: Int,
    height: Int,
    noinline block: (T.() -> Unit)? = null
) {
    // Stays null unless the view exists and T is one of the supported types, which is what gates
    // the block below.
    var typedParams: T? = null
    if (this != null) {
        // Chooses the concrete class by T's KClass; for example, T = FrameLayout.LayoutParams with
        // wrapContent sizes yields FrameLayout.LayoutParams(-2, -2), which the gravity blocks
        // above then configure.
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
            // The safe cast cannot fail for the three matched branches, since each built instance
            // is exactly T.
            typedParams = params as? T
        }
    }
    // The block runs on the same object already assigned to the view, so its changes, such as
    // gravity or topMargin, apply without reassigning layoutParams.
    if (block != null && typedParams != null) {
        typedParams.block()
    }
}
