// Stand-in for the AMap location SDK's client. There is no positioning here: the fix comes from
// the system property soda.location, "lat,lng,city[,province[,country[,district[,cityCode
// [,address[,poiName]]]]]]" (missing text fields are ""). startLocation reports it to the
// listener on the main looper; without the property (or with a malformed one) it reports
// errorCode 1 with the reason in errorInfo.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PROPERTY = "soda.location";
    /** errorCode of a fix that could not be made. */
    public static final int ERROR_NO_LOCATION = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacksAndMessages(null);
        final AMapLocation location = read(System.getProperty(PROPERTY));
        handler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    static AMapLocation read(String value) {
        if (value == null || value.trim().isEmpty()) {
            return failure(PROPERTY + " is not set");
        }
        String[] parts = value.split(",", -1);
        if (parts.length < 2) {
            return failure(PROPERTY + " needs at least lat,lng: " + value);
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            return failure(PROPERTY + " has a bad coordinate: " + value);
        }
        return new AMapLocation(lat, lng, part(parts, 4), part(parts, 3), part(parts, 2), part(parts, 6),
                part(parts, 5), part(parts, 7), part(parts, 8), 0, "success");
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }

    private static AMapLocation failure(String reason) {
        return new AMapLocation(0, 0, "", "", "", "", "", "", "", ERROR_NO_LOCATION, reason);
    }
}
