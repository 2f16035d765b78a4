/*
 * Holds the divider and tag text of the visitor footer row with its root, which may be of any view
 * class, built by inflate or by bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Views of feed_visitor_footer_list_item: a divider and a tag text.
 */
public final class FeedVisitorFooterListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as a plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTag;

  private FeedVisitorFooterListItemBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedVisitorFooterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_visitor_footer_list_item, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedVisitorFooterListItemBinding bind(@NonNull View rootView) {
    int id;
    // divider is checked before tv_tag, so if both are missing only divider is named.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // No cast is applied, because the root is stored as View.
      return new FeedVisitorFooterListItemBinding(rootView, divider, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
