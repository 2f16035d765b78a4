/*
 * Binds the feed_banner_activity layout, a LinearLayout root, to a back ImageButton, a title
 * TextView and a nested WebViewBinding. bind resolves btn_back and tv_title directly, then finds
 * the include root and wraps it with WebViewBinding.bind before constructing the outer object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is filled from the view with id web_layout, not from an id named after the field,
   * so a rename on either side must be matched in bind.
   */
  @NonNull
  public final WebViewBinding webBanner;

  private WebBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView tvTitle, @NonNull WebViewBinding webBanner) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.webBanner = webBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_banner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_layout;
      View webBanner = ViewBindings.findChildViewById(rootView, id);
      if (webBanner == null) {
        break missingId;
      }
      // An exception thrown inside WebViewBinding.bind propagates straight out of this method and
      // skips the resource-name message built below.
      WebViewBinding binding_webBanner = WebViewBinding.bind(webBanner);

      return new WebBannerBinding((LinearLayout) rootView, btnBack, tvTitle, binding_webBanner);
    }
    // id still holds the last lookup attempted, which is the one that returned null; for example,
    // it is tv_title when btn_back exists but tv_title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
