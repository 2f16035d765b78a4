/*
 * Callback type that maps six arbitrary objects to one result object.
 */
package app.function;

import app.callback.BaseCallback;

public interface Transformer6 extends BaseCallback {

    Object apply(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
