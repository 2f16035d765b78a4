/*
 * Binds profile_theme_music_list_item, a RelativeLayout row with a cover image and two text views.
 * bind resolves the children by ID and reuses the root as the layout field. If a child is absent,
 * it throws NullPointerException naming the first missing ID.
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

public final class ProfileThemeMusicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScaleImageView coverImage;

  /**
   * Same object as the root returned by getRoot(); bind assigns the root here instead of looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  private ProfileThemeMusicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ScaleImageView coverImage, @NonNull RelativeLayout layout,
      @NonNull TextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.layout = layout;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileThemeMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it after a
    // non-attaching inflate.
    View root = inflater.inflate(R.layout.profile_theme_music_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileThemeMusicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ScaleImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // No lookup is done here: the cast root fills layout and id keeps R.id.iv_cover. A root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ProfileThemeMusicItemBinding((RelativeLayout) rootView, coverImage, layout,
          content, name);
    }
    // Reached only by a break; id holds iv_cover, tv_content or tv_name, whichever was first not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
