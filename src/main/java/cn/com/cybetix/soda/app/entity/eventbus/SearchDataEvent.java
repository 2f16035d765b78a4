/*
 * Event pairing a type string with an input string; both are final once built.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

public class SearchDataEvent {

    public final String type;
    public final String input;

    public SearchDataEvent(String type, String input) {
        this.type = type;
        this.input = input;
    }
}
