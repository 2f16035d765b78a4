/*
 * Binds a guide dialog layout with a LinearLayout root: an OK text view, a generic view with id
 * reference, and an embedded friend-filter item exposed through its own FriendFilterItemBinding.
 * Callers either inflate through the three-argument inflate or hand an existing root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedFilterGuideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FriendFilterItemBinding filterListItem;

  /**
   * Kept as a plain View, so callers get no type-specific methods without a cast.
   */
  @NonNull
  public final View reference;

  private FeedFilterGuideDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull FriendFilterItemBinding filterListItem, @NonNull View reference) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.filterListItem = filterListItem;
    this.reference = reference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFilterGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater give the root layout
    // params for that parent, yet it still returns the root itself for bind.
    View root = inflater.inflate(R.layout.feed_filter_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFilterGuideDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.filter_list_item;
      View filterListItem = ViewBindings.findChildViewById(rootView, id);
      if (filterListItem == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root view is found, before the reference
      // lookup runs.
      FriendFilterItemBinding binding_filterListItem = FriendFilterItemBinding.bind(filterListItem);

      id = R.id.reference;
      View reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      return new FeedFilterGuideDialogBinding((LinearLayout) rootView, btnOk,
          binding_filterListItem, reference);
    }
    // A missing filter_list_item goes down this same reporting path and is named just like a
    // missing leaf view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
