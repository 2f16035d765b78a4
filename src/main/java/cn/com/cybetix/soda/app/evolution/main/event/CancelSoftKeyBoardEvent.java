/*
 * Stateless event with one shared instance created in the static block. The private constructor
 * stops other code from making more, and @Keep keeps the class through shrinking.
 */
package cn.com.cybetix.soda.app.evolution.main.event;

import androidx.annotation.Keep;

@Keep
public final class CancelSoftKeyBoardEvent {
    public static final CancelSoftKeyBoardEvent INSTANCE;

    private CancelSoftKeyBoardEvent() {
    }

    static {
        CancelSoftKeyBoardEvent instance = new CancelSoftKeyBoardEvent();
        INSTANCE = instance;
    }
}
