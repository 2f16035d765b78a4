/*
 * Binds the poster share layout into a holder of eight direct views and two nested bindings, one
 * for the share panel and one for the web panel. bind checks each required id in a fixed order.
 * For each of the two included sub-layouts it first confirms that the container exists, then calls
 * that sub-binding's own bind before moving on. Any absent view, at this level or inside a
 * sub-layout, stops binding with an exception, so a returned holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.profile.widget.CircleIndicator;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedPosterShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final FrameLayout btnOk;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final FrameLayout reference;

  @NonNull
  public final DiscreteScrollView scrollView;

  /**
   * Holds a nested binding rather than a View; its root is the container found under share_layout.
   */
  @NonNull
  public final ShareDialogBinding2 shareLayout;

  @NonNull
  public final WebViewBinding webLayout;

  private FeedPosterShareBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLink,
      @NonNull FrameLayout btnOk, @NonNull Button btnSave, @NonNull Button btnShare,
      @NonNull CircleIndicator indicator, @NonNull ImageView ivPhoto,
      @NonNull FrameLayout reference, @NonNull DiscreteScrollView scrollView,
      @NonNull ShareDialogBinding2 shareLayout, @NonNull WebViewBinding webLayout) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnOk = btnOk;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.indicator = indicator;
    this.ivPhoto = ivPhoto;
    this.reference = reference;
    this.scrollView = scrollView;
    this.shareLayout = shareLayout;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the XML root's layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.feed_poster_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPosterShareBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_link;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      FrameLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.reference;
      FrameLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      DiscreteScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_layout;
      // Kept as a plain View because only its presence is tested here; the nested bind below types
      // its children and may throw its own missing-view exception before web_layout is ever
      // checked.
      View shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }
      ShareDialogBinding2 binding__shareLayout = ShareDialogBinding2.bind(shareLayout);

      id = R.id.web_layout;
      View webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }
      // Same pattern as the share panel: presence is checked here, and the internals are checked
      // by WebViewBinding.bind.
      WebViewBinding binding__webLayout = WebViewBinding.bind(webLayout);

      // Arguments follow the constructor's parameter order, which matches the alphabetical lookup
      // order above; btnLink, btnSave and btnShare are all Button, so a swapped position would
      // still compile and must be avoided.
      return new FeedPosterShareBinding((ConstraintLayout) rootView, btnLink, btnOk, btnSave,
          btnShare, indicator, ivPhoto, reference, scrollView, binding__shareLayout,
          binding__webLayout);
    }
    // id still holds the last value assigned before the break, for example R.id.scroll_view when
    // the scroll view is absent, and getResourceName expands it to package:id/scroll_view for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
