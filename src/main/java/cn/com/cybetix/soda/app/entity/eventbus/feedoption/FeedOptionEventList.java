/*
 * Collects feed option events keyed by feed id and keeps at most one per feed. Feeds come back in
 * the order each id was first added, and a recorded deletion wins over any later update for the
 * same feed.
 */
package cn.com.cybetix.soda.app.entity.eventbus.feedoption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class FeedOptionEventList {
    /**
     * LinkedHashMap keeps insertion order by key, and replacing the value for an existing key does
     * not move that key.
     */
    private final LinkedHashMap<Long, FeedOptionEvent> optionEventLinkedHashMap = new LinkedHashMap<>();

    public void addFeedOptionEvent(FeedOptionEvent feedOptionEvent) {
        // A null event is ignored rather than stored.
        if (feedOptionEvent != null) {
            long feedID = feedOptionEvent.getFeedID();
            if (optionEventLinkedHashMap.containsKey(feedID)) {
                FeedOptionEvent feedOptionEventOld = optionEventLinkedHashMap.get(feedID);
                if (feedOptionEventOld != null) {
                    // Once a feed is stored as deleted, later events for it are dropped. For
                    // example, a delete for feed 7 followed by a like update for feed 7 leaves the
                    // delete in place.
                    if (feedOptionEventOld.isDelete()) {
                        return;
                    }
                }

            }
            optionEventLinkedHashMap.put(feedOptionEvent.getFeedID(), feedOptionEvent);
        }
    }

    public void addFeedOptionEvents(List<FeedOptionEvent> feedOptionEvents) {
        // A null list is ignored; each element goes through addFeedOptionEvent, so null elements
        // and the deletion rule apply per item.
        if (feedOptionEvents != null) {
            for (FeedOptionEvent feedOptionEvent : feedOptionEvents) {
                addFeedOptionEvent(feedOptionEvent);
            }
        }
    }

    public List<FeedOptionEvent> getOptionEventList() {
        Collection<FeedOptionEvent> values = optionEventLinkedHashMap.values();
        // Returns a new list each call, so callers can change it without touching the map.
        return new ArrayList<>(values);
    }
}
