package app.callback;

/**
 * Common parent of the app's callback interfaces (app.function.Transformer4, Transformer6); it
 * declares no member of its own.
 */
public interface BaseCallback {
}
