/*
 * Event carrying FeedIntentStore options; the list is held by reference, so the sender's later
 * edits show through.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import cn.com.cybetix.soda.app.main.feed.FeedIntentStore;

import java.util.ArrayList;

public final class RefreshProfileThemeEvent {

    public final ArrayList<FeedIntentStore.Option> options;

    public RefreshProfileThemeEvent(ArrayList<FeedIntentStore.Option> options) {
        this.options = options;
    }
}
