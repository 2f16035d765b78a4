/*
 * Pairs a feed id, fixed at construction, with a theme that can be replaced. The addAndPost
 * methods find entries by this id and overwrite their theme.
 */
package cn.com.cybetix.soda.app.entity.eventbus.movetheme;

import cn.com.cybetix.soda.app.entity.Theme;

public class MoveThemeEvent {

    private final long feedID;
    private Theme theme;

    public MoveThemeEvent(long feedID, Theme theme) {
        this.feedID = feedID;
        this.theme = theme;
    }

    public long getFeedID() {
        return feedID;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

}
