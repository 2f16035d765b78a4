/*
 * Builds a footer list item whose whole view is clickable. The Factory inflates the layout, and
 * the init block sends each click to ItemClickListener.onItemClick4 and then to the analytics
 * auto-track helper.
 */
package app.feed.holder3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedRecommendFriendFooterBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 可点击／需要埋点的列表项 ViewHolder
 */
class ClickableItemHolder(
    private val binding: FeedRecommendFriendFooterBinding,
    private val listener: ItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // 带埋点的点击事件
        itemView.setOnClickListener {
            // layoutPosition is read at click time, so the listener gets the holder's current
            // position rather than the one it had when it was created or bound.
            listener.onItemClick4(layoutPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    interface ItemClickListener {
        /** 整个列表项的点击 */
        fun onItemClick4(position: Int)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            listener: ItemClickListener
        ): ClickableItemHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = FeedRecommendFriendFooterBinding.inflate(inflater, parent, false)
            return ClickableItemHolder(binding, listener)
        }
    }
}
