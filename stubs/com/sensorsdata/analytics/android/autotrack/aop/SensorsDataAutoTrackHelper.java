// Stand-in for com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper (Sensors Analytics
// auto-track; not served by the registry). The calls are the instrumentation the SDK's build plugin injected;
// with no analytics service they record nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class SensorsDataAutoTrackHelper {
  private SensorsDataAutoTrackHelper() {}

  public static void trackViewOnClick(View view) {}

  public static void trackDialog(DialogInterface dialog, int which) {}

  public static void trackListView(AdapterView<?> parent, View view, int position) {}

  public static void trackTabLayoutSelected(Object listener, Object tab) {}
}
