package app.bootstrap;

import android.app.Application;

/**
 * Runs the application's one-time start-up work. {@link #initialize} does it once per process, until
 * {@link #reset} (called when the application terminates) allows it again.
 */
public final class StartupInitializer {
    public static final StartupInitializer instance = new StartupInitializer();

    private Application application;

    private StartupInitializer() {
    }

    public synchronized void initialize(Application application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
    }

    public synchronized void reset() {
        application = null;
    }
}
