/*
 * Gathers attention-theme edits into one sticky event on the default EventBus. addAndPost reads
 * the current sticky instance, or makes a new one, and updates or adds an entry keyed by the old
 * theme id. It then posts the same instance sticky again, so a late subscriber gets every edit
 * made so far.
 */
package cn.com.cybetix.soda.app.entity.eventbus.edittheme;

import cn.com.cybetix.soda.app.entity.Theme;

import org.greenrobot.eventbus.EventBus;

public class EditAttentionThemeEvent extends EditThemeListEvent {

    public static EditAttentionThemeEvent addAndPost(long selfId, long oldThemeId, Theme theme) {
        // Reusing the sticky instance is what lets edits pile up across calls; a new event each
        // time would drop the earlier entries.
        EditAttentionThemeEvent event = EventBus.getDefault().getStickyEvent(EditAttentionThemeEvent.class);
        if (event == null) {
            event = new EditAttentionThemeEvent();
        }
        //先找看看有没有相同的，如果有就更新找到的这一个
        for (EditThemeEvent editThemeEvent : event.getEditThemeEventList()) {
            if (editThemeEvent != null) {
                // Only the first matching entry is updated; its selfId stays as first recorded
                // even if this call passes a different one.
                if (editThemeEvent.getOldThemeId() == oldThemeId) {
                    //找到了
                    editThemeEvent.resetData(theme.name, theme.desc, theme.id);
                    // Posting after the change makes subscribers see the updated list.
                    EventBus.getDefault().postSticky(event);
                    //done
                    return event;
                }
            }
        }
        //没找到，添加这一个
        event.getEditThemeEventList().add(new EditThemeEvent(selfId, oldThemeId, theme.name, theme.desc, theme.id));
        // theme must be non-null here and above, since its fields are read directly.
        EventBus.getDefault().postSticky(event);

        return event;
    }
}
