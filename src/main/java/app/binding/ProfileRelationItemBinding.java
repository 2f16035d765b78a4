/*
 * Binds a relation list row rooted in a ConstraintLayout, with an AvatarWithMoodView, a
 * FrameLayout under btn_ok, a follow icon, a follow ProgressBar, gender and special-relation icons
 * and a name TextView. inflate inflates the row unattached, adds it to the parent only when asked,
 * and calls bind. bind checks six ids, takes the root itself as contentLayout, then checks
 * tv_name, and only then builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.story.AvatarWithMoodView;

public final class ProfileRelationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWithMoodView avatar;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final ProgressBar followLoading;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ImageView specialRelationIcon;

  /**
   * contentLayout is the root view itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  private ProfileRelationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWithMoodView avatar, @NonNull FrameLayout okLayout,
      @NonNull ImageView followIcon, @NonNull ProgressBar followLoading,
      @NonNull ImageView icGender, @NonNull ImageView specialRelationIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.okLayout = okLayout;
    this.followIcon = followIcon;
    this.followLoading = followLoading;
    this.icGender = icGender;
    this.specialRelationIcon = specialRelationIcon;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.profile_relation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRelationItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarWithMoodView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      // btn_ok is read as a FrameLayout in this layout, so okLayout is a container and not a
      // Button; a Button under that id would throw ClassCastException here.
      FrameLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_loading;
      ProgressBar followLoading = ViewBindings.findChildViewById(rootView, id);
      if (followLoading == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.iv_special_relation;
      ImageView specialRelationIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialRelationIcon == null) {
        break missingId;
      }

      // contentLayout needs no lookup and cannot trigger the missing-view path. It sits between
      // the iv_special_relation and tv_name checks but fails only if the root is not a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      // tv_name is checked last. For example, if both tv_name and ic_gender are absent, ic_gender
      // is the one reported, because it is checked earlier.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as contentLayout, so both fields reference one
      // object.
      return new ProfileRelationItemBinding((ConstraintLayout) rootView, avatar, okLayout,
          followIcon, followLoading, icGender, specialRelationIcon, contentLayout, nameText);
    }
    // getResourceName turns the stored id back into its full resource name, so the message shows a
    // name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
