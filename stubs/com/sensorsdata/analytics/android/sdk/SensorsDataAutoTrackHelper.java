// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper (Sensors Analytics SDK; not
// served by the registry). Injected click/tab hooks; they record nothing here.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public final class SensorsDataAutoTrackHelper {
  private SensorsDataAutoTrackHelper() {}

  public static void trackViewOnClick(View view) {}

  public static void trackTabLayoutSelected(Object listener, Object tab) {}
}
