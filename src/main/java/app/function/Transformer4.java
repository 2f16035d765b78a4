package app.function;

import app.callback.BaseCallback;

/**
 * Callback that combines four untyped arguments into one untyped result.
 */
public interface Transformer4 extends BaseCallback {

    Object apply(Object obj, Object obj2, Object obj3, Object obj4);
}
