/*
 * Gives typed access to the views of item_high_quality_theme_inner_layout: five photo slots, a
 * theme icon, a user avatar and three text views, all under a RoundLinearLayout root. inflate
 * creates the view tree and always delegates to bind. bind looks up all ten children by ID and
 * returns a binding only when every one is present. If a child is missing, binding stops at the
 * first absent ID and throws NullPointerException with that ID's resource name, so a partly filled
 * binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.WeightImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HighQualityThemeInnerBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  /**
   * photo1 through photo5 map one-to-one, in order, to iv_photo1 through iv_photo5.
   */
  @NonNull
  public final WeightImageView photo1;

  @NonNull
  public final WeightImageView photo2;

  @NonNull
  public final WeightImageView photo3;

  @NonNull
  public final WeightImageView photo4;

  @NonNull
  public final WeightImageView photo5;

  @NonNull
  public final ImageView themeIcon;

  /**
   * Typed as CircleImageView, so the view under iv_user_avatar in this layout must be that class.
   * The same ID name in item_answer_author_layout is bound as a WeightImageView.
   */
  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Bound to tv_submit and typed as a TextView, not a Button.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView themeName;

  @NonNull
  public final TextView themeSubTitle;

  private HighQualityThemeInnerBinding(@NonNull RoundLinearLayout rootView,
      @NonNull WeightImageView photo1, @NonNull WeightImageView photo2,
      @NonNull WeightImageView photo3, @NonNull WeightImageView photo4,
      @NonNull WeightImageView photo5, @NonNull ImageView themeIcon,
      @NonNull CircleImageView userAvatar, @NonNull TextView submit, @NonNull TextView themeName,
      @NonNull TextView themeSubTitle) {
    this.rootView = rootView;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.themeIcon = themeIcon;
    this.userAvatar = userAvatar;
    this.submit = submit;
    this.themeName = themeName;
    this.themeSubTitle = themeSubTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighQualityThemeInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The manual addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_high_quality_theme_inner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighQualityThemeInnerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break reports the right view. For example, if
    // iv_photo3 is absent, photo1 and photo2 are found, id becomes R.id.iv_photo3, the break skips
    // the remaining eight lookups, and the exception names iv_photo3.
    missingId: {
      id = R.id.iv_photo1;
      WeightImageView photo1 = ViewBindings.findChildViewById(rootView, id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      WeightImageView photo2 = ViewBindings.findChildViewById(rootView, id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      WeightImageView photo3 = ViewBindings.findChildViewById(rootView, id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.iv_photo4;
      WeightImageView photo4 = ViewBindings.findChildViewById(rootView, id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.iv_photo5;
      WeightImageView photo5 = ViewBindings.findChildViewById(rootView, id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.iv_theme_icon;
      ImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_theme_name;
      TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      id = R.id.tv_theme_sub_title;
      TextView themeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeSubTitle == null) {
        break missingId;
      }

      // The root is cast only here. A root of another type passes all ten lookups and then fails
      // with ClassCastException instead of the missing-view exception.
      return new HighQualityThemeInnerBinding((RoundLinearLayout) rootView, photo1, photo2, photo3,
          photo4, photo5, themeIcon, userAvatar, submit, themeName, themeSubTitle);
    }
    // Reached only through a break, with id holding the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
