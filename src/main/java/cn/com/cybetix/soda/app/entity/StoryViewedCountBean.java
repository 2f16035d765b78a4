/*
 * Immutable pair of story counts, total views and unread views. Its JSON form comes from
 * RawEntity's default implementation, called with the same flag.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

public final class StoryViewedCountBean implements RawEntity {

	private final int viewCount;
	private final int unreadCount;

	public StoryViewedCountBean(int viewCount, int unreadCount) {
		this.viewCount = viewCount;
		this.unreadCount = unreadCount;
	}

	public final int getUnreadCount() {
		return unreadCount;
	}

	public final int getViewCount() {
		return viewCount;
	}

	@Override
	public String toJson(boolean flag) {
		return RawEntity.DefaultImpls.toJson(this, flag);
	}
}
