// Stand-in for the AMap location SDK: tells whether AMap has map data at a coordinate, i.e.
// whether it lies within mainland China's bounding box.
package com.amap.api.location;

public class CoordinateConverter {
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.56 && longitude >= 73.66 && longitude <= 135.06;
    }
}
