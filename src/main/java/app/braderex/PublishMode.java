/*
 * Three publish modes, each carrying a fixed integer code read through getVal.
 */
package app.braderex;

public enum PublishMode {
    AFTER_PUB(0),
    SINGLE_CARD(1),
    MULTI_OFFLINE(2);
    private int value = 0;

    PublishMode(int value) {
        this.value = value;
    }

    public int getVal() {
        return this.value;
    }
}
