package cn.com.cybetix.soda.app.evolution.main.group.topic

import androidx.recyclerview.widget.RecyclerView
import app.events.EventHub
import event.ScrollStateEvent

/**
 * Receives buffered title taps and treats any burst of two or more as a request to scroll the list
 * back to the top.
 */
internal object TopicListWatcher : (List<*>) -> Unit {
    override fun invoke(items: List<*>) {
        if (items.size >= 2) {
            EventHub.post(ScrollStateEvent(RecyclerView.SCROLL_STATE_SETTLING))
        }
    }
}
