/*
 * Root frame layout whose layout pass catches exceptions thrown while laying out itself or its
 * children, then prints the stack trace and logs a short message instead of rethrowing.
 */
package com.talvotix.zoomy;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class SafeRootView extends FrameLayout {
  public SafeRootView(Context context) {
    super(context);
  }
  
  // Swallows layout crashes instead of taking the app down
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Only Exception is caught, so an Error still propagates.
    try {
      super.onLayout(changed, left, top, right, bottom);
    } catch (Exception exception) {
      exception.printStackTrace();
      Log.i("SafeRootView", "发生崩溃");
    } 
  }
}
