/*
 * Carries one story id as an int, which is set at construction and read back through the getter.
 */
package cn.com.cybetix.soda.app.entity.eventbus.story;

public class RefreshMyStoryItemVisitCountEvent {

    private int storyId;

    public RefreshMyStoryItemVisitCountEvent(int storyId) {
        this.storyId = storyId;
    }

    public int getStoryId() {
        return storyId;
    }
}
