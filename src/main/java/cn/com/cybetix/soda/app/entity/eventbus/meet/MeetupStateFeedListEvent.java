/*
 * Immutable pair of a feed id and an int state. Its JSON form comes from RawEntity's default
 * implementation.
 */
package cn.com.cybetix.soda.app.entity.eventbus.meet;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

public final class MeetupStateFeedListEvent implements RawEntity {
    private final long feedId;
    private final int state;

    public MeetupStateFeedListEvent(long feedId, int state) {
        this.feedId = feedId;
        this.state = state;
    }

    public final long getFeedId() {
        return feedId;
    }

    public final int getState() {
        return state;
    }

    @Override
    public String toJson(boolean flag) {
        // Delegates to RawEntity.DefaultImpls, passing this instance and the flag unchanged.
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
