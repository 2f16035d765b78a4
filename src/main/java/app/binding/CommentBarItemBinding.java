/*
 * Inflates the comment bar list item layout and binds its single required TextView, keeping the
 * FrameLayout root for getRoot. inflate hands the new root to bind, which either returns the
 * binding or throws, naming the missing child id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommentBarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commentTotalCount;

  private CommentBarItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commentTotalCount) {
    this.rootView = rootView;
    this.commentTotalCount = commentTotalCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater only so the root gets layout params from it. Attaching is
   * done separately by addView, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static CommentBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_detail_comment_bar_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBarItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      TextView commentTotalCount = ViewBindings.findChildViewById(rootView, R.id.tv_comment_total_count);
      if (commentTotalCount == null) {
        id = R.id.tv_comment_total_count;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new CommentBarItemBinding((FrameLayout) rootView, commentTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
