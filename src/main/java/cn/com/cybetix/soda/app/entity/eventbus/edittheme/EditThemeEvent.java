/*
 * One theme edit: who made it, which theme it replaced, and the new name, description and id.
 * resetData changes only the edited values. selfId and oldThemeId stay fixed, so the containing
 * list can keep finding this entry by old id.
 */
package cn.com.cybetix.soda.app.entity.eventbus.edittheme;

/**
 * 编辑主题的事件 主题名 主题简介 主题id
 */
public class EditThemeEvent {

    private long selfId;
    private long oldThemeId;
    private String themeName;
    private String themeContent;
    /**
     * May differ from oldThemeId when an edit yields a new theme id.
     */
    private long newThemeId;

    public EditThemeEvent(long selfId, long oldThemeId, String themeName, String themeContent, long newThemeId) {
        this.selfId = selfId;
        this.oldThemeId = oldThemeId;
        this.themeName = themeName;
        this.themeContent = themeContent;
        this.newThemeId = newThemeId;
    }

    public long getNewThemeId() {
        return newThemeId;
    }

    public long getOldThemeId() {
        return oldThemeId;
    }

    public long getSelfId() {
        return selfId;
    }

    /**
     * Turns a null description into an empty string so display code needs no null check.
     */
    public String getThemeContent() {
        return themeContent == null ? "" : themeContent;
    }

    /**
     * Turns a null name into an empty string as well.
     */
    public String getThemeName() {
        return themeName == null ? "" : themeName;
    }

    /**
     * Leaves selfId and oldThemeId unchanged, because oldThemeId is the lookup key.
     */
    public void resetData(String themeName, String themeContent, long newThemeId) {
        this.themeName = themeName;
        this.themeContent = themeContent;
        this.newThemeId = newThemeId;
    }
}
