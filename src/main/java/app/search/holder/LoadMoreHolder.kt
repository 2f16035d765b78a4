/*
 * Renders a search list footer that shows either a "more" link or a loading spinner, followed by a
 * feedback prompt. updateState draws everything from one SearchLoadMoreData. Tapping "more" sets
 * that same object to LOADING in place, so the caller sees the change too. It then redraws at once
 * and only afterwards notifies the listener, which puts the spinner on screen before loading
 * begins. Both click handlers report the tap to the analytics auto-track helper.
 */
package app.search.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.search.repository.LoadMoreClickListener
import app.search.repository.LoadStatus
import app.search.repository.SearchLoadMoreData
import app.util.SpanBuilder
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 描述： LoadMore Holder
 */
class LoadMoreHolder(
    itemView: View,
    private val listener: LoadMoreClickListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup may return null, and every later use is null-safe, so a layout that lacks one of
     * these ids just skips that part.
     */
    private val feedBackText: TextView? = itemView.findViewById(R.id.tv_feed_back)
    private val moreText: TextView? = itemView.findViewById(R.id.tv_search_more)
    private val progressView: View? = itemView.findViewById(R.id.progress_loading)
    private val loadMoreView: View? = itemView.findViewById(R.id.ll_load_more)

    init {
        moreText?.setOnClickListener { view -> onLoadMoreClick(view) }
        feedBackText?.setOnClickListener { view -> onFeedBackClick(view) }
    }

    /**
     * This holds the caller's instance by reference, so onLoadMoreClick can change its status and
     * redraw from it.
     */
    private var state: SearchLoadMoreData? = null

    /**
     * A null state, or hasMore false, hides the whole block with GONE. Otherwise NORMAL shows the
     * link, and any other status shows the spinner. INVISIBLE keeps the footer's height steady
     * when it swaps between those two. The feedback text is rebuilt on every call.
     */
    fun updateState(state: SearchLoadMoreData?) {
        this.state = state
        if (state != null && state.hasMore) {
            loadMoreView?.visibility = View.VISIBLE
            if (state.loadingStatus == LoadStatus.NORMAL) {
                progressView?.visibility = View.INVISIBLE
                moreText?.visibility = View.VISIBLE
            } else {
                progressView?.visibility = View.VISIBLE
                moreText?.visibility = View.INVISIBLE
            }
        } else {
            loadMoreView?.visibility = View.GONE
        }
        feedBackText?.apply {
            // Assigning text first resets the view, so repeated calls don't stack up copies of the
            // appended span.
            text = "没有找到相关${state?.getSearchTypeLabel()}, "
            append(
                SpanBuilder()
                    .append("我要反馈")
                    .foregroundColor(ContextCompat.getColor(itemView.context, R.color.soda_blue_day_night))
                    .build()
            )
        }
    }

    private fun onLoadMoreClick(view: View) {
        // The status must be LOADING before the redraw so that updateState shows the spinner. With
        // a null state nothing changes, and the redraw hides the block.
        state?.let { state -> state.loadingStatus = LoadStatus.LOADING }
        updateState(state)
        // The listener runs after the view already shows the loading state.
        listener?.onLoadMoreClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onFeedBackClick(view: View) {
        listener?.onFeedbackClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {

        fun create(parent: ViewGroup, listener: LoadMoreClickListener?): LoadMoreHolder {
            val view = StatusBarUtils.inflateView(R.layout.search_load_more_layout, parent)
            return LoadMoreHolder(view, listener)
        }
    }
}
