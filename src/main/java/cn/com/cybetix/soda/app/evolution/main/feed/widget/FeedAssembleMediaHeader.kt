/*
 * A refresh-layout header that, on release, moves the layout straight to RefreshFinish instead of
 * refreshing, and keeps the content in place during the pull.
 */
package cn.com.cybetix.soda.app.evolution.main.feed.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class FeedAssembleMediaHeader(context: Context, attrs: AttributeSet) : SimpleComponent(context, attrs, 0), RefreshHeader {

    private var kernel: RefreshKernel? = null

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Resets to None before RefreshFinish. kernel stays null until onInitialized runs, and
        // until then release does nothing.
        kernel?.setState(RefreshState.None)
        kernel?.setState(RefreshState.RefreshFinish)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        this.kernel = kernel
        kernel.refreshLayout.setEnableHeaderTranslationContent(false)
    }
}
