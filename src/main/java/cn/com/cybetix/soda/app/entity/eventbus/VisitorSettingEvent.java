/*
 * Event carrying an int setting value, fixed at construction; it is not a boolean.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public class VisitorSettingEvent {

    public final int isVisitorEnable;

    public VisitorSettingEvent(int isVisitorEnable) {
        this.isVisitorEnable = isVisitorEnable;
    }
}
