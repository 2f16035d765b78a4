// Stand-in for the AMap location SDK: options of a location request.
package com.amap.api.location;

/**
 * The options are only stored; the stub client never applies them, unlike AMap's client.
 */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean mockEnable;

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public boolean isMockEnable() {
        return mockEnable;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }
}
