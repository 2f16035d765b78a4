/*
 * Marker event with no fields; subscribers react to its class alone.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public class RegisterPublishFinishEvent {

}
