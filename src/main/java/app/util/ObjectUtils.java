/*
 * Throws NullPointerException with the given message when the object is null, and otherwise does
 * nothing.
 */
package app.util;

public abstract class ObjectUtils {
    public static void checkNotNull(Object o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }
}
