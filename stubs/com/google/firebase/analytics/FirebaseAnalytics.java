// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics; not served by the
// registry). Nothing is collected; the collection switch is kept.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private boolean collectionEnabled = true;

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }
}
