/*
 * Gives typed access to the views of the notification_list_item layout, whose root is a
 * ConstraintLayout: twenty children found by id plus the root itself. inflate creates the view
 * tree and hands it to bind. bind looks up each required id under the root and stops at the first
 * that is absent; otherwise it passes every view to the private constructor. The root is exposed
 * twice, through getRoot() and the container field, so both refer to one object.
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

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;
import cn.com.cybetix.soda.app.widget.story.AvatarWithMoodView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationListItemBinding implements ViewBinding {
  @NonNull
  public final AvatarWithMoodView avatar;
  @NonNull
  public final FrameLayout btnOk;
  /**
   * Not looked up by id: bind assigns the root view itself, so container and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final ImageView followIcon;
  @NonNull
  public final ProgressBar followLoading;
  @NonNull
  public final ImageView icGender;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final ScaleImageView ivPhoto;
  @NonNull
  public final ImageView ivPlayIcon;
  @NonNull
  public final ImageView ivSpecialRelation;
  @NonNull
  public final FrameLayout otherView;
  @NonNull
  public final ImageView reference1;
  @NonNull
  public final ImageView reference2;
  @NonNull
  public final TextView tvAge;
  @NonNull
  public final TextView tvCity;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvSummary;
  @NonNull
  public final TextView tvTag;
  @NonNull
  public final FrameLayout tvTagBg;
  @NonNull
  public final TextView tvTime;
  /**
   * Set once in the constructor and returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;
  /**
   * Private, so bind is the only way to build an instance. The parameter order differs from the
   * field declaration order, with container placed after otherView, so any call must follow the
   * parameter list, not the fields.
   */
  private NotificationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWithMoodView avatar, @NonNull FrameLayout btnOk,
      @NonNull ImageView followIcon, @NonNull ProgressBar followLoading,
      @NonNull ImageView icGender, @NonNull ImageView ivIcon, @NonNull ScaleImageView ivPhoto,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivSpecialRelation,
      @NonNull FrameLayout otherView, @NonNull ConstraintLayout container,
      @NonNull ImageView reference1, @NonNull ImageView reference2, @NonNull TextView tvAge,
      @NonNull TextView tvCity, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvSummary, @NonNull TextView tvTag, @NonNull FrameLayout tvTagBg,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOk = btnOk;
    this.followIcon = followIcon;
    this.followLoading = followLoading;
    this.icGender = icGender;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.ivPlayIcon = ivPlayIcon;
    this.ivSpecialRelation = ivSpecialRelation;
    this.otherView = otherView;
    this.container = container;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvSummary = tvSummary;
    this.tvTag = tvTag;
    this.tvTagBg = tvTagBg;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can give the
    // root layout params suited to that parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly. The view is added before bind, which only searches inside root, so this order does
    // not change the lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the view that was
    // not found. Later lookups are skipped, so only the first gap in this order is reported.
    missingId: {
      id = R.id.avatar;
      AvatarWithMoodView avatar = (AvatarWithMoodView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      FrameLayout btnOk = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_loading;
      ProgressBar followLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (followLoading == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ScaleImageView ivPhoto = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_special_relation;
      ImageView ivSpecialRelation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialRelation == null) {
        break missingId;
      }

      id = R.id.other_view;
      FrameLayout otherView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      // The root is reused as container with no lookup and no null check, so it can never be the
      // cause of the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.reference_1;
      ImageView reference1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView reference2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_bg;
      FrameLayout tvTagBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvTagBg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the view handed to bind
      // has a different root type, even after every child was found.
      return new NotificationListItemBinding((ConstraintLayout) rootView, avatar, btnOk, followIcon,
          followLoading, icGender, ivIcon, ivPhoto, ivPlayIcon, ivSpecialRelation, otherView,
          container, reference1, reference2, tvAge, tvCity, tvContent, tvName, tvSummary, tvTag,
          tvTagBg, tvTime);
    }
    // Only reached through a break. Example: if every view up to tv_summary exists but tv_tag does
    // not, id is R.id.tv_tag here, and the message ends with that id's resource name, such as
    // package:id/tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
