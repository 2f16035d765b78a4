/*
 * Callback type that maps four arbitrary objects to one result object.
 */
package app.function;

import app.callback.BaseCallback;

public interface Transformer4 extends BaseCallback {

    Object apply(Object first, Object second, Object third, Object fourth);
}
