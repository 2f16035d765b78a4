/*
 * Wraps a list item whose RelativeLayout root holds a cover image, a tag icon and two text views
 * for a count and a name. inflate creates the layout and hands it to bind. bind finds the four
 * children in a fixed order and stops at the first one that is absent, throwing with that view's
 * resource name. A successful bind leaves every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class AlbumDirectorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScaleImageView cover;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  private AlbumDirectorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ScaleImageView cover, @NonNull ImageView tagIcon, @NonNull TextView count,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.tagIcon = tagIcon;
    this.count = count;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumDirectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters for the new
    // root. Attaching is done by hand below, so the returned root is the inflated item rather than
    // the parent.
    View root = inflater.inflate(R.layout.album_director_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumDirectorItemBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; the throw after the block reads it to report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ScaleImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast assumes the inflated or supplied view is a RelativeLayout and throws
      // ClassCastException otherwise.
      return new AlbumDirectorItemBinding((RelativeLayout) rootView, cover, tagIcon, count, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
