/*
 * Binds a LinearLayout screen holding a CircleImageView avatar, a back ImageButton, an ok Button,
 * two FrameLayouts (fl_avatar_layout and title_bar) and two ImageViews (ic_more and icon). The
 * one-argument inflate passes a null parent to the three-argument one, which inflates unattached,
 * optionally adds the root, and calls bind. bind looks up seven ids in order and builds the
 * binding only when all are found. Otherwise it throws a NullPointerException with the resource
 * name of the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RegisterAvatarActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView icon;

  /**
   * title_bar is taken as a plain FrameLayout here, not wrapped in TitleBarBinding, so its inner
   * views are not exposed by this binding.
   */
  @NonNull
  public final FrameLayout titleBarLayout;

  private RegisterAvatarActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageButton backButton, @NonNull Button okButton,
      @NonNull FrameLayout avatarLayout, @NonNull ImageView moreIcon, @NonNull ImageView icon,
      @NonNull FrameLayout titleBarLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backButton = backButton;
    this.okButton = okButton;
    this.avatarLayout = avatarLayout;
    this.moreIcon = moreIcon;
    this.icon = icon;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterAvatarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterAvatarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root. When
    // attachToParent is true, parent.addView does the attaching, so parent must be non-null.
    View root = inflater.inflate(R.layout.register_avatar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterAvatarActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar;
      // Checks run avatar, btn_back, btn_ok, fl_avatar_layout, ic_more, icon, title_bar; the first
      // absent id in this order is the only one reported.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.fl_avatar_layout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A view under title_bar that is not a FrameLayout throws ClassCastException here instead of
      // breaking out.
      FrameLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The root cast requires rootView to be a LinearLayout.
      return new RegisterAvatarActivityBinding((LinearLayout) rootView, avatar, backButton,
          okButton, avatarLayout, moreIcon, icon, titleBarLayout);
    }
    // For example, if icon is absent, id was last set to R.id.icon and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
