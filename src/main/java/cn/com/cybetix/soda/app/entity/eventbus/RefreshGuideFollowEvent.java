/*
 * Mutable event with a relation code, position and success flag; the constructor takes relation
 * first, then position.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public final class RefreshGuideFollowEvent {
    public int position;
    public int relation;
    public boolean success;

    public RefreshGuideFollowEvent(int relation,int position, boolean success) {
        this.relation = relation;
        this.position = position;
        this.success = success;
    }
}
