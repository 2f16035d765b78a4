/*
 * Binds the two views of the friend filter list item, a button and a tag label, under a
 * ConstraintLayout root. inflate always goes through bind, which checks each id in order and
 * throws NullPointerException naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FriendFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFilter;

  @NonNull
  public final TextView tvTag;

  private FriendFilterItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFilter,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root that bind expects; it is added to
    // parent only on request, and that request needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_friend_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the lookup that failed, so the message names that view.
    missingId: {
      id = R.id.btn_filter;
      Button btnFilter = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new FriendFilterItemBinding((ConstraintLayout) rootView, btnFilter, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
