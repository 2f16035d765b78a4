/*
 * Reports each broadcast it receives to the analytics hook and logs a fixed network-change
 * message. It reads neither the intent's contents nor the connectivity state.
 */
package cn.com.cybetix.soda.framework.evolution.service.network;

import logging.LogHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public final class NetworkChangedReceiver extends BroadcastReceiver {

  public void onReceive(Context context, Intent intent) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
    LogHelper.INSTANCE.log("net_state_change", "net changed");
  }
}
