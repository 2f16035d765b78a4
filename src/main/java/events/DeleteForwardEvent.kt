package events

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed

/**
 * Sticky event for a deleted forward; the attention feed drops the forwarded feed.
 */
class DeleteForwardEvent(val feed: Feed?)
