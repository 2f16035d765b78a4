// Stand-in for the Aliyun short-video demo recorder module: formats milliseconds as mm:ss
// (h:mm:ss from one hour on).
package com.aliyun.demo.recorder.util;

import java.util.Locale;

public final class TimeFormatterUtils {
    private TimeFormatterUtils() {
    }

    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        long rest = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
