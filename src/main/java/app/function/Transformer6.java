package app.function;

import app.callback.BaseCallback;

/**
 * Callback that combines six untyped arguments into one untyped result.
 */
public interface Transformer6 extends BaseCallback {

    Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
}
