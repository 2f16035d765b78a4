// Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAPI (Sensors Analytics SDK; not served by the
// registry). Keeps the ids and super properties; events are only written to the log when logging is on,
// nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAPI {
  private static final String TAG = "SA.SensorsDataAPI";
  private static SensorsDataAPI instance;

  private boolean logEnabled;
  private final JSONObject superProperties = new JSONObject();
  private final String anonymousId = UUID.randomUUID().toString();
  private String loginId;

  private SensorsDataAPI(SAConfigOptions options) {
    this.logEnabled = options != null && options.logEnabled;
  }

  public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
    if (instance == null) {
      instance = new SensorsDataAPI(options);
    } else {
      instance.logEnabled = options != null && options.logEnabled;
    }
  }

  /** The started instance; before start-up, one that has logging off. */
  public static synchronized SensorsDataAPI sharedInstance() {
    if (instance == null) {
      instance = new SensorsDataAPI(null);
    }
    return instance;
  }

  public String getAnonymousId() {
    return anonymousId;
  }

  public synchronized void registerSuperProperties(JSONObject properties) {
    if (properties == null) {
      return;
    }
    try {
      for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
        String key = keys.next();
        superProperties.put(key, properties.get(key));
      }
    } catch (JSONException e) {
      Log.w(TAG, e);
    }
  }

  public synchronized void unregisterSuperProperty(String name) {
    superProperties.remove(name);
  }

  public synchronized void login(String loginId) {
    this.loginId = loginId;
  }

  public synchronized void logout() {
    this.loginId = null;
  }

  public void trackInstallation(String eventName, JSONObject properties) {
    track(eventName, properties);
  }

  public void track(String eventName) {
    track(eventName, null);
  }

  /**
   * Only logs the event when logging is on; the Sensors Analytics SDK stores each event and sends
   * it to the configured server.
   */
  public synchronized void track(String eventName, JSONObject properties) {
    if (logEnabled) {
      Log.i(TAG, "track " + eventName + " id=" + (loginId != null ? loginId : anonymousId)
          + " super=" + superProperties + " properties=" + properties);
    }
  }

  /**
   * Empty here; in the Sensors Analytics SDK it uploads the stored events at once.
   */
  public void flush() {}
}
