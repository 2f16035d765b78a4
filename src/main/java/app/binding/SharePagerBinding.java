/*
 * Binds a share pager layout: three action buttons, an indicator, a DiscreteScrollView and an
 * included sub-layout bound by ShareLayoutBinding. bind resolves each child by id and, for the
 * included part, binds the found view in turn, so one call yields the whole nested binding. There
 * is no inflate here; callers inflate the layout and pass its root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.profile.widget.CircleIndicator;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SharePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final DiscreteScrollView scrollView;

  /**
   * A nested binding rather than a view; its root is the share_layout child found in bind.
   */
  @NonNull
  public final ShareLayoutBinding shareLayout;

  private SharePagerBinding(@NonNull LinearLayout rootView, @NonNull Button linkButton,
      @NonNull Button saveButton, @NonNull Button shareButton,
      @NonNull CircleIndicator indicator, @NonNull DiscreteScrollView scrollView,
      @NonNull ShareLayoutBinding shareLayout) {
    this.rootView = rootView;
    this.linkButton = linkButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.indicator = indicator;
    this.scrollView = scrollView;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Five typed lookups run first. The share_layout view is then found as a plain View and handed
   * to ShareLayoutBinding.bind.
   */
  @NonNull
  public static SharePagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_link;
      Button linkButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      DiscreteScrollView scrollView = (DiscreteScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_layout;
      // Untyped lookup: the view is not cast here, only passed to the nested bind below.
      View shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }
      // Runs only after share_layout was found. Any exception thrown by the nested bind reaches
      // the caller directly, not through the missing-id message below.
      ShareLayoutBinding shareLayoutBinding = ShareLayoutBinding.bind(shareLayout);

      return new SharePagerBinding((LinearLayout) rootView, linkButton, saveButton, shareButton,
          indicator, scrollView, shareLayoutBinding);
    }
    // Only the six ids checked in this method can be named here; ids inside the nested layout are
    // not reported by this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
