/*
 * Reuses FeedOptionEventList's per-feed merging under its own class, with nothing added.
 */
package cn.com.cybetix.soda.app.entity.eventbus.feedoption;

public class FeedRecommendOptionEvent extends FeedOptionEventList {
}
