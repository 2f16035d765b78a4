/*
 * Holds a growable list of theme edits that subclasses fill and post.
 */
package cn.com.cybetix.soda.app.entity.eventbus.edittheme;

import java.util.ArrayList;
import java.util.List;

/**
 * ----基类，不要用----
 */
public class EditThemeListEvent {

    /**
     * The reference is final but the list is mutable; the getter hands it out directly so
     * addAndPost can add to it.
     */
    private final List<EditThemeEvent> editThemeEventList;

    public EditThemeListEvent() {
        editThemeEventList = new ArrayList<>();
    }

    public List<EditThemeEvent> getEditThemeEventList() {
        return editThemeEventList;
    }
}
