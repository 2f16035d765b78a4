// Stand-in for com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop (Sensors Analytics SDK; not served by
// the registry). Injected before each WebView load (the caller still does the load itself); does nothing here.
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.view.View;

public final class JSHookAop {
  private JSHookAop() {}

  public static void loadUrl(View webView, String url) {}

  public static void loadDataWithBaseURL(View webView, String baseUrl, String data, String mimeType,
      String encoding, String historyUrl) {}
}
