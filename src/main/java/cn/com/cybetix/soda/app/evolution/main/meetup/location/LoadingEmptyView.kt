/*
 * Wraps a content view with loading, empty and error views, shows one of them and hides the
 * others, and records the current state in loadingStatus. The loading view is inflated during
 * construction. The empty and error views are inflated on first use, and each is added as a child
 * only once. The content view is found by id or taken from the other children, in a posted pass
 * that runs after the XML children have been added. Every show method records the status and then
 * sets the visibility of all four slots, skipping any slot that is still null. Clicks, default
 * texts and the empty image go through onLoadingEmptyListener, and the status is saved and
 * restored with the view state.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup.location

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children

import app.ui.list.LoadingStatus
import app.ui.list.MeetLocationState

import cn.com.cybetix.soda.R

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.logging.Logger

class LoadingEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LocationPlaceholder {

    /**
     * Layout that showEmpty inflates; the empty_layout_id attribute replaces this default.
     */
    private var emptyLayoutId: Int = R.layout.empty_data_view_layout
    /**
     * Layout that showError inflates; the error_layout_id attribute replaces this default.
     */
    private var errorLayoutId: Int = R.layout.net_gardanex_view_layout

    // Looks up the state views by id; without a data_view the first other child becomes the data view.
    private fun resolveViews() {
        // This only runs while no data view is known. Calling showStatus afterwards gives the
        // newly found views the visibility of a status that may have been set before this posted
        // pass ran.
        if (dataView == null) {
            dataView = findViewById(R.id.data_view)

            // Views already created by showLoading, showEmpty or showError are kept, so lookup by
            // id fills only the slots that are still empty.
            if (loadingView == null) {
                loadingView = findViewById(R.id.loading_view)
            }
            if (errorView == null) {
                errorView = findViewById(R.id.error_view)
            }
            if (emptyView == null) {
                emptyView = findViewById(R.id.empty_view)
            }
            if (dataView == null) {
                if (childCount > 0) {
                    getChildAt(0)?.let {
                        // Takes the first child that is none of the three state views. If no child
                        // qualifies, dataView stays null and no status is re-applied.
                        for (i in 0..childCount) {
                            val itemView = getChildAt(i)
                            if (itemView != errorView
                                && itemView != loadingView
                                && itemView != null
                                && itemView != emptyView
                            ) {
                                dataView = itemView
                                showStatus(loadingStatus)
                                break
                            }
                        }
                    }
                }
            } else {
                showStatus(loadingStatus)
            }
        }
    }

    /**
     * Each slot stays null until it is found by id, inflated or assigned from outside; show
     * methods skip null slots when they set visibility.
     */
    var loadingView: View? = null
    var dataView: View? = null
    var errorView: View? = null
    var emptyView: View? = null

    init {
        // Deferred so that children declared in XML, which are added after this constructor
        // returns, exist when the views are resolved.
        post {
            resolveViews()
        }
        // This runs after the superclass constructor has applied the attributes, so it replaces
        // any id given in the layout.
        id = R.id.loading_empty_view
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.LoadingEmptyView,
            ).apply {
                emptyLayoutId = getResourceId(
                    R.styleable.LoadingEmptyView_empty_layout_id,
                    emptyLayoutId,
                )
                errorLayoutId = getResourceId(
                    R.styleable.LoadingEmptyView_error_layout_id,
                    errorLayoutId,
                )
            }.recycle()
        }
        // Starts in the loading state. The loading view is inflated and added before the posted
        // resolveViews runs, so that pass never picks it as the data view.
        showLoading()
    }

    override fun onRetry() {
        onLoadingEmptyListener?.onRetry()
    }

    override fun onEmptyAction() {
        onLoadingEmptyListener?.onEmptyAction()
    }

    /**
     * The empty action runs before the click is reported to the tracking helper.
     */
    private fun onEmptyViewClick(view: View) {
        onEmptyAction()
        view.let { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
    }

    private fun onErrorViewClick(view: View) {
        onRetry()
        view.let { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
    }

    fun showData() {
        Logger.getGlobal().info("显示数据")
        loadingStatus = LoadingStatus.DATA
        // Needed because showData can be called before the posted resolveViews has found the data
        // view.
        findDataView()
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        dataView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
    }

    /**
     * Receives retry and empty actions and supplies the default empty text, empty image and error
     * text. When it is null, clicks do nothing and the defaults fall back.
     */
    var onLoadingEmptyListener: LocationPlaceholder? = null

    fun updateByCount(lastPerformId: Int?) {
        // The elvis operator binds before the comparison, so the test is (lastPerformId ?: 0) > 0.
        // Null, 0 or a negative value shows the empty view, while 3 shows data.
        if (lastPerformId ?: 0 > 0) {
            showData()
        } else {
            showEmpty()
        }
    }

    /**
     * A null list and an empty list both lead to the empty view.
     */
    fun updateByList(list: List<Any>?) {
        updateByCount(list?.size)
    }

    fun showEmpty() {
        Logger.getGlobal().info("显示空白")
        loadingStatus = LoadingStatus.EMPTY
        // Inflated and added only once; later calls just switch visibility. If inflation throws,
        // the error is printed, emptyView stays null and the next call tries again.
        if (emptyView == null) {
            try {
                emptyView = LayoutInflater.from(context).inflate(
                    emptyLayoutId,
                    this,
                    false,
                )
                addView(emptyView)
                // Text and image are filled from the listener only for the default layout; a
                // custom layout is left as inflated.
                if (emptyLayoutId == R.layout.empty_data_view_layout) {
                    emptyView?.apply {
                        findViewById<TextView>(R.id.tv_empty_content)?.apply {
                            text = onLoadingEmptyListener?.getDefaultEmptyText()
                        }
                        // Keeps the start, end and bottom drawables and replaces the top one with
                        // the listener's image. The top drawable is removed when the listener is
                        // null or returns 0.
                        findViewById<TextView>(R.id.tv_empty_content)?.apply {
                            val imageRes = onLoadingEmptyListener?.getDefaultEmptyImage() ?: 0
                            val drawable = if (imageRes != 0) {
                                AppCompatResources.getDrawable(context, imageRes)
                            } else {
                                null
                            }
                            setCompoundDrawablesRelativeWithIntrinsicBounds(
                                compoundDrawablesRelative[0],
                                drawable,
                                compoundDrawablesRelative[2],
                                compoundDrawablesRelative[3],
                            )
                        }
                    }
                }
                emptyView?.setOnClickListener {
                    onEmptyViewClick(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        dataView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    fun showError(text: String? = null) {
        Logger.getGlobal().info("显示错误")
        loadingStatus = LoadingStatus.ERROR
        // Inflated once, like the empty view, while the text and click listener below are applied
        // again on every call.
        if (errorView == null) {
            try {
                errorView = LayoutInflater.from(context).inflate(
                    errorLayoutId,
                    this,
                    false,
                )
                errorView?.run {
                    addView(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        errorView?.run {
            val tvError = findViewById<TextView>(R.id.tv_error_info)
            if (tvError != null) {
                // An explicit message wins. Null or empty text falls back to the listener's
                // default text and then to the built-in message.
                if (text.isNullOrEmpty()) {
                    tvError.text = onLoadingEmptyListener?.getDefaultErrorText() ?: "网络异常，加载失败"
                } else {
                    tvError.text = text
                }
            }
            setOnClickListener {
                onErrorViewClick(it)
            }
        }
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
        dataView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    override fun onRestoreInstanceState(ss: Parcelable?) {
        val state = ss as? MeetLocationState
        // The superclass gets back the state it saved. The stored status is then re-applied, which
        // inflates the empty or error view if needed.
        super.onRestoreInstanceState(state?.parcelable)
        state?.mode?.let {
            showStatus(it)
        }
    }

    /**
     * Wraps the superclass state together with the current status so that onRestoreInstanceState
     * can bring both back.
     */
    override fun onSaveInstanceState(): Parcelable {
        val ss = MeetLocationState(
            super.onSaveInstanceState(),
            loadingStatus,
        )
        return ss
    }

    /**
     * The current state. Each show method sets it first, and resolveViews re-applies it once the
     * views are known.
     */
    var loadingStatus: LoadingStatus = LoadingStatus.LOADING

    fun showLoading() {
        loadingStatus = LoadingStatus.LOADING
        // Inflated and added only on the first call, which comes from init.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(context).inflate(
                R.layout.loading_list_item,
                this,
                false,
            )
            addView(loadingView)
        }
        loadingView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        dataView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    /**
     * Dispatches to the matching show method, and any other status leaves the views unchanged.
     * showError is called without text here, so the default error text is shown.
     */
    fun showStatus(lastMeetUpMode: LoadingStatus) {
        when (lastMeetUpMode) {
            LoadingStatus.LOADING -> {
                showLoading()
            }
            LoadingStatus.DATA -> {
                showData()
            }
            LoadingStatus.ERROR -> {
                showError()
            }
            LoadingStatus.EMPTY -> {
                showEmpty()
            }
            else -> {}
        }
    }

    private fun findDataView() {
        // Picks the first child that is not a state view, and the dataView == null test keeps that
        // first match through the rest of the loop.
        if (dataView == null) {
            children.forEach {
                if (it != loadingView
                    && it != errorView
                    && it != emptyView
                    && dataView == null
                ) {
                    dataView = it
                }
            }
        }
    }
}
