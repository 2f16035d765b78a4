/*
 * Listens for connectivity-change broadcasts and runs a caller-supplied callback when the network
 * becomes connected or disconnected. Repeats of the same kind that arrive within 200 ms of the
 * last accepted one are dropped. Callers set the callbacks, then call register, and finally call
 * unregister with the same context. The receiver field marks whether the listener is registered,
 * so register and unregister both do nothing when repeated. The two timestamps are shared between
 * broadcasts and are guarded by stateLock.
 */
package cn.com.cybetix.soda.framework.evolution.service.network;

import logging.LogHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NetStateSpy {

  private Context context;
  /**
   * Null means the listener is not registered. register and unregister use this field to skip work
   * that has already been done.
   */
  NetworkChangedReceiver networkReceiver;

  /**
   * 保护连接/断开两路回调的去抖时间戳
   */
  private Object stateLock = new Object();

  /**
   * Either callback may be null, in which case the matching event is only timed and logged.
   */
  private Runnable disconnectedCallback;
  private Runnable connectedCallback;
  /**
   * The timestamps start at 0, so the first event of each kind always gets through, since the
   * current time minus 0 is far above 200.
   */
  private long lastDisconnectMillis = 0;
  private long lastConnectMillis = 0;

  public NetStateSpy(Context context) {
    this.context = context;
  }

  /**
   * The connected callback comes first in the arguments. The callbacks are read on each broadcast,
   * so they can be replaced while the listener is registered.
   */
  public void setCallbacks(Runnable connectedCallback, Runnable disconnectedCallback) {
    this.disconnectedCallback = disconnectedCallback;
    this.connectedCallback = connectedCallback;
  }

  public void register() {
    // This guard keeps a second receiver from being registered, and a second receiver would fire
    // every callback twice.
    if (null == this.networkReceiver) {
      this.networkReceiver = new NetworkChangedReceiver();
      IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      context.registerReceiver(this.networkReceiver, mFilter);
      LogHelper.INSTANCE.log("register ", "receive_time");
    }

  }

  public void unregister() {
    if (null != this.networkReceiver) {
      // The same receiver instance that was registered has to be passed here. Clearing the field
      // afterwards lets register run again.
      context.unregisterReceiver(this.networkReceiver);
      this.networkReceiver = null;
      LogHelper.INSTANCE.log("unregister ", "receive_time");
    }
  }

  public class NetworkChangedReceiver extends BroadcastReceiver {


    /**
     * The network counts as available if Wi-Fi or mobile is connected, or failing that, if the
     * active network reports connected. A null manager or any exception gives false.
     */
    public boolean isNetworkAvailable(ConnectivityManager connectivityManager) {
      try {
        if (isWifiConnected(connectivityManager) || isMobileConnected(connectivityManager)) {
          return true;
        }

        if (null != connectivityManager) {
          NetworkInfo info = connectivityManager.getActiveNetworkInfo();
          return info != null && info.isConnected();
        } else {
          return false;
        }


      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }


    public boolean isWifiConnected(ConnectivityManager connectivityManager) {
      if (null == connectivityManager) {
        return false;
      }
      try {
        NetworkInfo networkInfo = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }

    public boolean isMobileConnected(ConnectivityManager connectivityManager) {
      if (null == connectivityManager) {
        return false;
      }
      try {
        NetworkInfo mobileNetworkInfo = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileNetworkInfo != null && mobileNetworkInfo.getState() ==
            NetworkInfo.State.CONNECTED;
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
      // Only the connectivity action is handled. Other actions do nothing.
      if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        ConnectivityManager connectMgr = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = isNetworkAvailable(connectMgr);
        long currTime = System.currentTimeMillis();

        // Disconnects and connects keep separate timestamps, so a connect just after a disconnect
        // still runs its callback.
        synchronized (stateLock) {
          if (!isConnected) {
            // For example, an accepted disconnect at 1000 ms followed by another at 1150 ms gives
            // 150, which is below 200, so the second is dropped and the timestamp stays at 1000. A
            // third at 1250 ms gives 250, so it passes.
            if (currTime - lastDisconnectMillis < 200) {
              return;
            }
            lastDisconnectMillis = currTime;
            if (null != disconnectedCallback) {
              disconnectedCallback.run();
            }
          } else {
            if (currTime - lastConnectMillis < 200) {
              return;
            }
            lastConnectMillis = currTime;
            if (null != connectedCallback) {
              connectedCallback.run();
            }
          }

          // This line is reached only when an event was accepted. Dropped repeats return before it
          // and are not logged.
          LogHelper.INSTANCE
              .log("time_update:" + currTime, "receive_time");
        }

      }
    }
  }
}
