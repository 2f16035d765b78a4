/*
 * Function0 callback that does nothing and returns Unit; it serves as the confirm listener of the
 * text-to-picture editor's toolbar.
 */
package com.aliyun._soda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 空回调
 */
final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    EmptyAction() {
        super(0);
    }

    public final void doNothing() {
    }
}
