/*
 * Wraps R.layout.feed_photo_emoji_header_item, whose whole tree is a single TextView with no
 * children to look up. inflate builds that view and passes it to bind, which only checks for null
 * and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;

public final class FeedPhotoEmojiHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FeedPhotoEmojiHeaderItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoEmojiHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. parent, when given, only supplies layout params, and adding happens below
    // if requested.
    View root = inflater.inflate(R.layout.feed_photo_emoji_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoEmojiHeaderItemBinding bind(@NonNull View rootView) {
    // Turns a null argument into a NullPointerException with the message "rootView", ahead of the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with ClassCastException.
    return new FeedPhotoEmojiHeaderItemBinding((TextView) rootView);
  }
}
