package app.bootstrap;

/**
 * The settings of the host the app runs against, read from system properties so that a run or a test can
 * point the app at an API server on this machine: soda.api.base_url, soda.web.host, soda.debug,
 * soda.analytics, soda.strict_mode, soda.https, soda.channel_override.
 */
public final class HostEnvironment {
    private HostEnvironment() {
    }

    public static String getApiBaseUrl() {
        return System.getProperty("soda.api.base_url", "http://localhost:8080/");
    }

    public static String getWebHost() {
        return System.getProperty("soda.web.host", getApiBaseUrl());
    }

    public static boolean isDebug() {
        return Boolean.getBoolean("soda.debug");
    }

    public static boolean isDebugLogging() {
        return isDebug();
    }

    public static boolean isAnalyticsEnabled() {
        return Boolean.getBoolean("soda.analytics");
    }

    public static boolean isStrictMode() {
        return Boolean.getBoolean("soda.strict_mode");
    }

    public static boolean isHttpsEnabled() {
        return Boolean.getBoolean("soda.https");
    }

    public static boolean isChannelOverride() {
        return Boolean.getBoolean("soda.channel_override");
    }
}
