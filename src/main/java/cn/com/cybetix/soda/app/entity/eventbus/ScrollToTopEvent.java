/*
 * Event carrying one int index, fixed at construction.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public final class ScrollToTopEvent {
    public final int index;

    public ScrollToTopEvent(int index) {
        this.index = index;
    }
}
