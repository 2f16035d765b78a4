package cn.com.cybetix.soda.app.entity.eventbus.movetheme;

import java.util.List;

import cn.com.cybetix.soda.app.entity.Theme;

import org.greenrobot.eventbus.EventBus;

public class MoveAttentionThemeEvent extends MoveThemeListEvent {
    /**
     * If the sticky event of this class is present, that instance is extended, so entries from
     * earlier calls are kept. Otherwise the batch starts empty. The same object is mutated, posted
     * sticky and returned.
     */
    static public MoveAttentionThemeEvent addAndPost(long feedId, Theme theme) {
        MoveAttentionThemeEvent moveAttentionThemeEvent = EventBus.getDefault().getStickyEvent(MoveAttentionThemeEvent.class);
        if (moveAttentionThemeEvent == null) {
            moveAttentionThemeEvent = new MoveAttentionThemeEvent();
        }
        List<MoveThemeEvent> moveThemeEventList = moveAttentionThemeEvent.getMoveThemeEventList();
        // Null entries are skipped. A match updates its theme in place and returns, so each feed
        // ID appears at most once.
        for (MoveThemeEvent moveThemeEvent : moveThemeEventList) {
            if (moveThemeEvent != null) {
                if (moveThemeEvent.getFeedID() == feedId) {
                    moveThemeEvent.setTheme(theme);
                    // The event is posted sticky on both paths, even when only a theme changed.
                    EventBus.getDefault().postSticky(moveAttentionThemeEvent);
                    return moveAttentionThemeEvent;
                }
            }
        }
        // New feed IDs are appended, so the list keeps the order in which feeds were first moved.
        moveThemeEventList.add(new MoveThemeEvent(feedId, theme));
        EventBus.getDefault().postSticky(moveAttentionThemeEvent);
        return moveAttentionThemeEvent;
    }
}
