/*
 * Event carrying FeedIntentStore options; the list is stored by reference, so later changes by the
 * sender stay visible here.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import cn.com.cybetix.soda.app.main.feed.FeedIntentStore;

import java.util.ArrayList;

public final class RefreshFeedAttentionListEvent {

    public final ArrayList<FeedIntentStore.Option> options;

    public RefreshFeedAttentionListEvent(ArrayList<FeedIntentStore.Option> options) {
        this.options = options;
    }
}
