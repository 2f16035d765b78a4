/*
 * Event carrying one int index, fixed at construction.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public final class FinishMainActivityEvent {
    public final int index;

    public FinishMainActivityEvent(int index) {
        this.index = index;
    }
}
