/*
 * Binds the views of the album_media_item layout to typed fields so callers can reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind finds each
 * required child by id, checks that it exists and casts it, then passes all of them to the private
 * constructor. Both entry points return the same fully populated holder or throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SquareConstraintLayout;

public final class AlbumMediaItemBinding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView countText;

  private AlbumMediaItemBinding(@NonNull SquareConstraintLayout rootView, @NonNull ImageView photo,
      @NonNull ImageView tagIcon, @NonNull View overlay, @NonNull TextView countText) {
    this.rootView = rootView;
    this.photo = photo;
    this.tagIcon = tagIcon;
    this.overlay = overlay;
    this.countText = countText;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the root without adding it. Attaching happens below only when asked, and then a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.album_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumMediaItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_photo;
      // The target type comes from the assignment, so a view of another class under iv_photo
      // throws ClassCastException instead of reaching the missing-id message.
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new AlbumMediaItemBinding((SquareConstraintLayout) rootView, photo, tagIcon, overlay,
          countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
