/*
 * Holds the list of theme moves shared by the subclasses that post it.
 */
package cn.com.cybetix.soda.app.entity.eventbus.movetheme;

import java.util.ArrayList;
import java.util.List;

public class MoveThemeListEvent {

    private final List<MoveThemeEvent> moveThemeEventList = new ArrayList<>();

    /**
     * Returns the live list, not a copy; the addAndPost methods add entries to it directly.
     */
    public List<MoveThemeEvent> getMoveThemeEventList() {
        return moveThemeEventList;
    }
}
