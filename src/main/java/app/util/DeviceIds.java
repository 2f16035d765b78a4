package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device's model name and Android id, sent with every request (SignedRequestInterceptor) and to H5 pages.
 */
public abstract class DeviceIds {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
