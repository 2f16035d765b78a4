// Stand-in for the Aliyun short-video demo music module: tells whether the device runs MIUI
// (a Xiaomi device).
package com.aliyun.apsaravideo.music.utils;

import android.content.Context;
import android.os.Build;

public final class NotchScreenUtil {
    private NotchScreenUtil() {
    }

    public static boolean checkMiUI(Context context) {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
