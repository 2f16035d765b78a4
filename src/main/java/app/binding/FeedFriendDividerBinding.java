/*
 * Wraps a divider layout with no child views of interest, so the binding holds only its root.
 * inflate creates the layout, and bind simply wraps whatever view it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

public final class FeedFriendDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FeedFriendDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFriendDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_friend_divider_view, parent, false);
    // parent must be non-null here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFriendDividerBinding bind(@NonNull View rootView) {
    // Explicit guard because there are no child lookups that would otherwise fail on a null root;
    // the exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeedFriendDividerBinding(rootView);
  }
}
