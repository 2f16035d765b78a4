/*
 * Binds a recommendation card from feed_recommend_style_157_list_item. Its ConstraintLayout root
 * holds twenty required children: an avatar with its background and gender icon, two buttons,
 * three photo slots, a rounded inner layout, reference views and text views. inflate creates the
 * view unattached, optionally adds it to the parent and calls bind. bind resolves the children in
 * a fixed order and either returns a binding with every field filled or throws on the first absent
 * id, so callers need no null checks on these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RecommendStyle157ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so the avatar_bg id may belong to any view class without failing the lookup.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnOk2;

  @NonNull
  public final ImageView icGender;

  /**
   * Typed as CircleImageView, so the assignment for iv_avatar throws ClassCastException if the
   * layout uses an ordinary ImageView for that id.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  /**
   * Holds the child with id layout, a RoundConstraintLayout found below the root by the child
   * lookup in bind.
   */
  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final ImageView reference1;

  @NonNull
  public final ImageView reference2;

  /**
   * Unlike reference1 and reference2, which are image views, this one is a LinearLayout container.
   */
  @NonNull
  public final LinearLayout reference3;

  @NonNull
  public final TextView reference6;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHonor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  private RecommendStyle157ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarBg, @NonNull Button btnOk, @NonNull Button btnOk2,
      @NonNull ImageView icGender, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivPhoto1,
      @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3,
      @NonNull RoundConstraintLayout layout, @NonNull ImageView reference1,
      @NonNull ImageView reference2, @NonNull LinearLayout reference3,
      @NonNull TextView reference6, @NonNull TextView tvAge, @NonNull TextView tvCity,
      @NonNull TextView tvHonor, @NonNull TextView tvName, @NonNull TextView tvSubTitle,
      @NonNull TextView tvSummary, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.btnOk = btnOk;
    this.btnOk2 = btnOk2;
    this.icGender = icGender;
    this.ivAvatar = ivAvatar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.layout = layout;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.reference3 = reference3;
    this.reference6 = reference6;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvHonor = tvHonor;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null. The returned binding's root is always the
   * inflated card, never the parent, because the inflater is told not to attach.
   */
  @NonNull
  public static RecommendStyle157ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_recommend_style_157_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendStyle157ItemBinding bind(@NonNull View rootView) {
    // All twenty lookups share this variable; the value it holds at the break is the one reported.
    int id;
    missingId: {
      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_2;
      Button btnOk2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOk2 == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_photo1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      // The id named layout is looked up like any other child, among the descendants of the root.
      id = R.id.layout;
      RoundConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView reference2 = ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.reference_3;
      LinearLayout reference3 = ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
        break missingId;
      }

      id = R.id.reference_6;
      TextView reference6 = ViewBindings.findChildViewById(rootView, id);
      if (reference6 == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_honor;
      TextView tvHonor = ViewBindings.findChildViewById(rootView, id);
      if (tvHonor == null) {
        break missingId;
      }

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

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // ivPhoto1 and ivPhoto2 or tvName and tvTitle, would still compile but would store each view
      // in the other's field.
      return new RecommendStyle157ItemBinding((ConstraintLayout) rootView, avatarBg, btnOk, btnOk2,
          icGender, ivAvatar, ivPhoto1, ivPhoto2, ivPhoto3, layout, reference1, reference2,
          reference3, reference6, tvAge, tvCity, tvHonor, tvName, tvSubTitle, tvSummary, tvTitle);
    }
    // For example, if every view up to tv_city exists but tv_honor is absent, id holds
    // R.id.tv_honor and the thrown message ends in id/tv_honor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
