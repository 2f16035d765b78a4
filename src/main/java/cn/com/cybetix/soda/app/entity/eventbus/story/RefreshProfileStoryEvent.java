package cn.com.cybetix.soda.app.entity.eventbus.story;

import java.util.List;

/**
 * Forwards the user id list to RefreshStoryEvent, which copies it.
 */
public class RefreshProfileStoryEvent extends RefreshStoryEvent {
    public RefreshProfileStoryEvent(List<Long> changeUserList) {
        super(changeUserList);
    }
}
