/*
 * Stores its own copy of the user ids it is given.
 */
package cn.com.cybetix.soda.app.entity.eventbus.story;

import java.util.ArrayList;
import java.util.List;

public class RefreshStoryEvent {
    private final List<Long> readUserList = new ArrayList<>();

    public RefreshStoryEvent(List<Long> ids) {
        // addAll copies the caller's entries, so later changes to that list are not seen here. A
        // null list throws NullPointerException.
        readUserList.addAll(ids);
    }

    /**
     * Returns the internal mutable list rather than a copy.
     */
    public List<Long> getChangeUserList() {
        return readUserList;
    }
}
