package com.talvotix.zoomy;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class SafeRootView extends FrameLayout {
  public SafeRootView(Context paramContext) {
    super(paramContext);
  }
  
  // Swallows layout crashes instead of taking the app down
  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    // Only Exception is caught, so an Error such as OutOfMemoryError still propagates out of
    // layout.
    try {
      super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    } catch (Exception exception) {
      exception.printStackTrace();
      Log.i("SafeRootView", "发生崩溃");
    } 
  }
}
