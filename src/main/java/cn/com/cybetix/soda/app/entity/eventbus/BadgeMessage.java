/*
 * Event holding a single int option; create is the only way to build one, and it stores any int
 * without checking it against REFRESH or HIDE.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public final class BadgeMessage {

    public final static int REFRESH = 0x002;
    public final static int HIDE = 0x001;

    public final int option;

    private BadgeMessage(int optionIdentifier) {
        this.option = optionIdentifier;
    }

    public static BadgeMessage create(int option) {
        return new BadgeMessage(option);
    }
}
