/*
 * Binds the profile card page to its buttons, indicator, pager and the included share row. bind
 * looks up six children in a fixed order and fails with the resource name of the first missing id.
 * The share row's view goes to ShareDialogBinding2.bind, so that nested binding handles its own
 * children. The outer instance is built, with the root cast to LinearLayout, only after the nested
 * bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.profile.widget.CircleIndicator;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Binding for profile_card_activity: the card pager, its indicator, the share/link/save buttons
 * and the nested share button row (bound as ShareDialogBinding2).
 */
public final class ShareDialogBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLink;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * The card pager; the indicator beside it is a separate view, and bind requires both to be
   * present.
   */
  @NonNull
  public final DiscreteScrollView scrollView;

  /**
   * Holds the nested binding rather than the raw view, so the row's children are reached through
   * it.
   */
  @NonNull
  public final ShareDialogBinding2 shareLayout;

  private ShareDialogBinding3(@NonNull LinearLayout rootView, @NonNull TextView btnLink,
      @NonNull TextView btnSave, @NonNull TextView btnShare, @NonNull CircleIndicator indicator,
      @NonNull DiscreteScrollView scrollView, @NonNull ShareDialogBinding2 shareLayout) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.indicator = indicator;
    this.scrollView = scrollView;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_link;
      TextView btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      DiscreteScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Looked up as a plain View, since the nested binding types its children.
      id = R.id.share_layout;
      View shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method before the outer constructor
      // runs.
      ShareDialogBinding2 binding_shareLayout = ShareDialogBinding2.bind(shareLayout);

      // Reached only when all six lookups succeed; the cast requires a LinearLayout root.
      return new ShareDialogBinding3((LinearLayout) rootView, btnLink, btnSave, btnShare,
          indicator, scrollView, binding_shareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
