/*
 * Accumulates feed refresh options in three sticky EventBus events, one per event class, so a
 * subscriber that registers later still receives all options gathered so far. Each function reads
 * the held event of its class and appends the new options to that event's list, or to a fresh list
 * when none is held. It then posts a new event, and because EventBus keeps only the latest sticky
 * event per class, the new one replaces the old.
 */
package app.feed.util

import org.greenrobot.eventbus.EventBus
import cn.com.cybetix.soda.app.entity.eventbus.RefreshFeedAttentionListEvent
import cn.com.cybetix.soda.app.entity.eventbus.RefreshProfileFeedEvent
import cn.com.cybetix.soda.app.entity.eventbus.RefreshProfileThemeEvent
import cn.com.cybetix.soda.app.main.feed.FeedIntentStore

// Each function merges the new options into the sticky event the bus already holds, if any, and posts the result sticky
fun postRefreshFeedAttentionList(list: List<FeedIntentStore.Option>) {
    val event = EventBus.getDefault().getStickyEvent(
        RefreshFeedAttentionListEvent::class.java
    )
    val options: ArrayList<FeedIntentStore.Option>
    if (event != null) {
        options = event.options
        // Duplicates are kept, so a held event with [A] plus a call with [A, B] yields [A, A, B].
        options.addAll(list)
    } else {
        options = ArrayList(list.size)
        options.addAll(list)
    }
    EventBus.getDefault()
        .postSticky(RefreshFeedAttentionListEvent(options))
}

fun postRefreshProfileFeed(list: List<FeedIntentStore.Option>) {
    val event = EventBus.getDefault().getStickyEvent(
        RefreshProfileFeedEvent::class.java
    )
    val options: ArrayList<FeedIntentStore.Option>
    if (event != null) {
        options = event.options
        options.addAll(list)
    } else {
        options = ArrayList(list.size)
        options.addAll(list)
    }
    EventBus.getDefault()
        .postSticky(RefreshProfileFeedEvent(options))
}

fun postRefreshProfileTheme(list: List<FeedIntentStore.Option>) {
    val event = EventBus.getDefault().getStickyEvent(
        RefreshProfileThemeEvent::class.java
    )
    val options: ArrayList<FeedIntentStore.Option>
    if (event != null) {
        options = event.options
        options.addAll(list)
    } else {
        options = ArrayList(list.size)
        options.addAll(list)
    }
    EventBus.getDefault()
        .postSticky(RefreshProfileThemeEvent(options))
}
