// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics; not served by the
// registry). Nothing is uploaded: logs and recorded exceptions go to the device log while collection is on.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
  private static final String TAG = "FirebaseCrashlytics";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private volatile boolean collectionEnabled = true;
  private volatile String userId;

  private FirebaseCrashlytics() {}

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void log(String message) {
    if (collectionEnabled) {
      Log.d(TAG, message);
    }
  }

  public void setUserId(String identifier) {
    userId = identifier;
  }

  public void recordException(Throwable throwable) {
    if (collectionEnabled) {
      Log.w(TAG, "non-fatal, user " + userId, throwable);
    }
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }
}
