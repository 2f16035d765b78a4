// Stand-in for com.sensorsdata.analytics.android.sdk.SAConfigOptions (Sensors Analytics SDK; not served by the
// registry): the start-up options, kept as given.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
  final String serverUrl;
  boolean logEnabled;
  int autoTrackEventType;

  public SAConfigOptions(String serverUrl) {
    this.serverUrl = serverUrl;
  }

  public SAConfigOptions enableLog(boolean enable) {
    this.logEnabled = enable;
    return this;
  }

  public SAConfigOptions setAutoTrackEventType(int eventType) {
    this.autoTrackEventType = eventType;
    return this;
  }
}
