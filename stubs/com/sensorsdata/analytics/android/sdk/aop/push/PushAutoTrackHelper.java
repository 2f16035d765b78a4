// Stand-in for com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper (Sensors Analytics SDK; not
// served by the registry). Injected notification/broadcast hooks; they record nothing here.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Empty hooks here; the Sensors Analytics SDK uses them to track push notifications and their
 * opening.
 */
public final class PushAutoTrackHelper {
  private PushAutoTrackHelper() {}

  public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {}

  public static void onNotify(NotificationManager manager, int id, Notification notification) {}

  public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {}

  public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context,
      int requestCode, Intent intent, int flags) {}
}
