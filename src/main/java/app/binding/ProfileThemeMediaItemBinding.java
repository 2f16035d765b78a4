/*
 * Binds the profile_theme_media_list_item layout: a RelativeLayout root holding two
 * ScaleImageViews and name and rate text views. inflate creates the root and hands it to bind,
 * which looks up iv_cover, show_cover, tv_name and tv_rate in that order and throws naming the
 * first one absent. layout is not looked up; it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileThemeMediaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScaleImageView ivCover;

  /**
   * Same object as rootView: bind takes it from the root without a search, so getRoot and layout
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ScaleImageView showCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRate;

  private ProfileThemeMediaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ScaleImageView ivCover, @NonNull RelativeLayout layout,
      @NonNull ScaleImageView showCover, @NonNull TextView tvName, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.layout = layout;
    this.showCover = showCover;
    this.tvName = tvName;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileThemeMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching so bind gets the item's own root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_theme_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileThemeMediaItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Order decides the message: if iv_cover and show_cover resolve but tv_name does not, id is
    // R.id.tv_name at the break and tv_rate is not checked.
    missingId: {
      id = R.id.iv_cover;
      ScaleImageView ivCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // No lookup or null check; a root that is not a RelativeLayout throws ClassCastException
      // here, after iv_cover has been found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.show_cover;
      ScaleImageView showCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (showCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, so layout and getRoot refer to one
      // object.
      return new ProfileThemeMediaItemBinding((RelativeLayout) rootView, ivCover, layout, showCover,
          tvName, tvRate);
    }
    // id holds the id of the failed step; its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
