package app.ui.status

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.view.addChild
import org.jetbrains.anko.AnkoContext

/**
 * Use multiple states for decisions
 */
class MultiStateLayout(context: Context) : PlaceholderView(context) {
    /**
     * The padding is held as left, top, right, bottom until container exists, and createView then
     * applies it.
     */
    private val padding = intArrayOf(0, 0, 0, 0)
    private fun hideSelfView() {
        getCustomView()?.apply {
            if (isShown || visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }
    private fun hideEmptyView() {
        getEmptyView()?.apply {
            if (isShown || visibility == View.VISIBLE) visibility = View.GONE
        }
    }

    private fun hideDataView() {
        getContentView()?.apply {
            if (isShown || visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /** Drops the status listener when [owner] is destroyed, so no retry reaches a dead screen. */
    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) setOnStatusListener(null)
        })
    }

    /**
     * Moves the view out of its current parent into this layout, then adds this layout's root to
     * that parent. The root is appended at the end, not at the old index. A view with no parent is
     * left as is.
     */
    fun swapDataView(dataViewInRoot:View){
        val parent = dataViewInRoot.parent ?: return
        val parentLayout = parent as ViewGroup
        parentLayout.removeView(dataViewInRoot)
        showDataView(dataViewInRoot)
        parentLayout.addView(view)
    }

    /**
     * Only the first data view is attached, and later calls are ignored. The view is added hidden,
     * so the state methods decide when it shows. view is invoked before container is used.
     */
    fun showDataView(dataView: View) {
        view
        if (getContentView() == null) {
            super.setContentView(dataView)
            container?.addChild(dataView)
            hideDataView()
        }else return
    }

    fun showEmptyView(emptyView: View) {
        view
        if (getEmptyView() == null) {
            super.setEmptyView(emptyView)
            container?.addChild(emptyView)
            hideEmptyView()
        }else return
    }

    fun showSelfView(selfView: View) {
        view
        if (getCustomView() == null) {
            super.setCustomView(selfView)
            container?.addChild(selfView)
            hideSelfView()
        } else return
    }
    /**
     * Before container exists, the values are buffered. After that, they are applied directly.
     */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (container == null) {
            padding[0] = left
            padding[1] = top
            padding[2] = right
            padding[3] = bottom
        } else {
            container?.setPadding(left, top, right, bottom)
        }
    }

    override fun createView(ui: AnkoContext<Any?>): View {
        val view = super.createView(ui)
        view.setPadding(padding[0], padding[1], padding[2], padding[3])
        return view
    }

    /** Builds the state views in [context] (the host screen) from here on. */
    fun attachTo(context: Context) {
        this.context = context
    }

    /** The layout's own view, which holds the state views. */
    val rootView: View
        get() = view

    /** The state view now visible, if any. */
    val currentView: View?
        get() = container?.let { frame -> (0 until frame.childCount).map { frame.getChildAt(it) }.firstOrNull { it.visibility == View.VISIBLE } }

    fun showNoData() {
        showEmpty()
    }

    /** The custom view set by [showSelfView] serves as the network (location) error state. */
    fun showNetworkError() {
        showCustom()
    }

    //public methods
    override fun showEmpty() {
        super.showEmpty()
        hideDataView()
    }

    override fun showLoading() {
        super.showLoading()
        // Unlike showEmpty and showError, the content is hidden here only if it is currently shown
        // on screen.
        getContentView()?.apply { if (isShown) this.visibility = View.GONE }
    }

    override fun showError() {
        super.showError()
        hideDataView()
    }
 }
