// Stand-in for the Aliyun short-video SDK core: SDK registration and log level (no engine here).
package com.aliyun.sys;

import android.content.Context;

public final class AlivcSdkCore {
    public enum AlivcLogLevel {
        AlivcLogDebug
    }

    private static AlivcLogLevel logLevel;

    private AlivcSdkCore() {
    }

    public static void register(Context context) {
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }

    public static AlivcLogLevel getLogLevel() {
        return logLevel;
    }
}
