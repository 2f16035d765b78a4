/*
 * Event carrying FeedIntentStore options; the list is kept by reference, not copied.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import cn.com.cybetix.soda.app.main.feed.FeedIntentStore;

import java.util.ArrayList;

public final class RefreshProfileFeedEvent {

    public final ArrayList<FeedIntentStore.Option> options;

    public RefreshProfileFeedEvent(ArrayList<FeedIntentStore.Option> options) {
        this.options = options;
    }
}
