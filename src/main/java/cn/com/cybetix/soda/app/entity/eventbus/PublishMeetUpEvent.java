/*
 * Marker event with no fields; only its class tells subscribers what happened.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public final class PublishMeetUpEvent {
}
