/*
 * Collects recommend-theme edits into a sticky event on the default EventBus. Sticky events are
 * keyed by class, so this list is kept apart from the attention one. Each addAndPost either
 * rewrites the entry whose old theme id matches or appends a new entry. It then re-posts the same
 * instance sticky.
 */
package cn.com.cybetix.soda.app.entity.eventbus.edittheme;

import cn.com.cybetix.soda.app.entity.Theme;

import org.greenrobot.eventbus.EventBus;

public class EditRecomemndThemeEvent extends EditThemeListEvent {

    public static EditRecomemndThemeEvent addAndPost(long selfId, long oldThemeId, Theme theme) {

        // The sticky lookup returns null before the first post, so a fresh event is made on that
        // first call.
        EditRecomemndThemeEvent event = EventBus.getDefault().getStickyEvent(EditRecomemndThemeEvent.class);
        if (event == null) {
            event = new EditRecomemndThemeEvent();
        }
        //先找看看有没有相同的，如果有就更新找到的这一个
        for (EditThemeEvent editThemeEvent : event.getEditThemeEventList()) {
            if (editThemeEvent != null) {
                // Matching is by old theme id only; for example, editing theme 5 twice leaves one
                // entry with the second edit's values.
                if (editThemeEvent.getOldThemeId() == oldThemeId) {
                    //找到了
                    editThemeEvent.resetData(theme.name, theme.desc, theme.id);
                    EventBus.getDefault().postSticky(event);
                    //done
                    return event;
                }
            }
        }

        //没找到，添加这一个
        event.getEditThemeEventList().add(new EditThemeEvent(selfId, oldThemeId, theme.name, theme.desc, theme.id));
        // Subscribers see the list with this new entry; theme must not be null.
        EventBus.getDefault().postSticky(event);
        return event;
    }
}
