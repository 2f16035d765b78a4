/*
 * Binds profile_theme_sort_list_item, a RelativeLayout root with an icon, a selection image and
 * tag and title text views. inflate creates the tree detached, optionally adds it to parent, then
 * calls bind. bind checks the four IDs in order and builds the binding only when all of them
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileThemeSortItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ProfileThemeSortItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivSelect, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivSelect = ivSelect;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileThemeSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater; a null
    // parent with true fails there.
    View root = inflater.inflate(R.layout.profile_theme_sort_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileThemeSortItemBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order icon, iv_select, tv_tag, tv_title. For example, with only
    // tv_tag absent, the first two succeed and the message names tv_tag.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every view passed here came from a non-null lookup, which keeps the @NonNull promises on
      // the public fields.
      return new ProfileThemeSortItemBinding((RelativeLayout) rootView, icon, ivSelect, tvTag,
          tvTitle);
    }
    // Only reached by a break, with id holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
