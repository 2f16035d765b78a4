/*
 * Mutable holder of visitor badge and visitor counts, both starting at zero.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public final class NewVisitorMessage {
    public int visitorBadgeCount;
    public int visitorCount;
}
