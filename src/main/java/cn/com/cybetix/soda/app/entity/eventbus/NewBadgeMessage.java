/*
 * Mutable holder of story, viewed-story and feed counts, all starting at zero.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public final class NewBadgeMessage {
    public int storyCount;
    public int storyViewedCount;
    public int feedCount;
}
