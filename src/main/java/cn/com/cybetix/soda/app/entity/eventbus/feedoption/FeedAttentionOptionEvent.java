/*
 * Subclasses FeedOptionEventList without adding any state or behaviour of its own.
 */
package cn.com.cybetix.soda.app.entity.eventbus.feedoption;

public class FeedAttentionOptionEvent extends FeedOptionEventList {
}
