/*
 * Wraps a view tree whose root is itself an SDWebView, so the root and webView are the same object
 * and bind needs no id lookup.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.app.evolution.widgets.SDWebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final SDWebView rootView;

  @NonNull
  public final SDWebView webView;

  private WebViewBinding(@NonNull SDWebView rootView, @NonNull SDWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SDWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup touches rootView here; a non-null root of another class
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SDWebView webView = (SDWebView) rootView;

    return new WebViewBinding((SDWebView) rootView, webView);
  }
}
