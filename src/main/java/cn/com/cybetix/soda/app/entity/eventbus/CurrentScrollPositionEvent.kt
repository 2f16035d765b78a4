/*
 * Scroll snapshot event built from a RecyclerView's vertical offset and first visible item, used
 * to decide whether a refresh tip shows.
 */
package cn.com.cybetix.soda.app.entity.eventbus

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ScreenUtils

class CurrentScrollPositionEvent(val currentY: Int, val currentPosition: Int) {

    /**
     * 是否展示刷新提示
     */
    fun isShowRefreshTip(): Boolean {
        // True past the fifth item or 1.2 screen heights, e.g. 2400 px on a 2000 px screen.
        return currentPosition > 5 || currentY > ScreenUtils.getScreenHeight() * 1.2f
    }

    companion object {
        fun getCurrentPositionAndY(view: RecyclerView?): CurrentScrollPositionEvent {
            val layoutManager = view?.layoutManager
            val currentY = view?.computeVerticalScrollOffset() ?: 0
            // A null view or a non-linear layout manager yields 0.
            val currentPosition = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            return CurrentScrollPositionEvent(currentY, currentPosition)
        }
    }
}
