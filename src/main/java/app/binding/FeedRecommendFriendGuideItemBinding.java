/*
 * Binds the friend-guide card. inflate builds the layout, and bind resolves a Button, two
 * ImageViews and three TextViews beneath a RoundConstraintLayout root, in a fixed order. The
 * returned holder is immutable and each view is a final public field. A missing id ends the search
 * early and is reported by resource name in a NullPointerException, while a view of the wrong
 * class surfaces as ClassCastException instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

public final class FeedRecommendFriendGuideItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView reference;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FeedRecommendFriendGuideItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivBg, @NonNull ImageView reference,
      @NonNull TextView tvName, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivBg = ivBg;
    this.reference = reference;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecommendFriendGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, because attaching is left to addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_recommend_friend_publish_friend_guide_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendFriendGuideItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // btn_ok is checked first, so if it is missing, no other view is searched and the error
      // names btn_ok.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.reference;
      ImageView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      // R.id.tv_name is also used by other bindings in this package. Because the search is limited
      // to rootView's descendants, only this card's view is matched.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view passed to bind is not a
      // RoundConstraintLayout, even after all six lookups have succeeded.
      return new FeedRecommendFriendGuideItemBinding((RoundConstraintLayout) rootView, btnOk, ivBg,
          reference, tvName, tvSubTitle, tvTitle);
    }
    // Example: with btn_ok, iv_bg and reference found but tv_name absent, id is R.id.tv_name when
    // the break runs, and the message becomes the fixed prefix followed by that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
