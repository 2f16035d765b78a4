/*
 * Binds a row that repeats one included user layout three times under separate ids. bind finds
 * each copy and wraps it in its own TopicUserBinding. The three fields are therefore independent
 * bindings over different subtrees of one LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class HotItemInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopicUserBinding hotItemInner1;

  @NonNull
  public final TopicUserBinding hotItemInner2;

  @NonNull
  public final TopicUserBinding hotItemInner3;

  private HotItemInnerBinding(@NonNull LinearLayout rootView,
      @NonNull TopicUserBinding hotItemInner1, @NonNull TopicUserBinding hotItemInner2,
      @NonNull TopicUserBinding hotItemInner3) {
    this.rootView = rootView;
    this.hotItemInner1 = hotItemInner1;
    this.hotItemInner2 = hotItemInner2;
    this.hotItemInner3 = hotItemInner3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotItemInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row itself; the parent only supplies layout
    // params unless attachToParent adds the row.
    View root = inflater.inflate(R.layout.item_group_hot_inner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotItemInnerBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // Lookups run inner_1, inner_2, inner_3. If inner_1 and inner_2 are found but inner_3 is not,
    // two nested bindings were already built and are discarded when the exception is thrown.
    missingId: {
      id = R.id.hot_item_inner_1;
      View hotItemInner1 = ViewBindings.findChildViewById(rootView, id);
      if (hotItemInner1 == null) {
        break missingId;
      }
      // Only the ids tell the copies apart; the same binding type is applied to each found view in
      // turn.
      TopicUserBinding binding_hotItemInner1 = TopicUserBinding.bind(hotItemInner1);

      id = R.id.hot_item_inner_2;
      View hotItemInner2 = ViewBindings.findChildViewById(rootView, id);
      if (hotItemInner2 == null) {
        break missingId;
      }
      TopicUserBinding binding_hotItemInner2 = TopicUserBinding.bind(hotItemInner2);

      id = R.id.hot_item_inner_3;
      View hotItemInner3 = ViewBindings.findChildViewById(rootView, id);
      if (hotItemInner3 == null) {
        break missingId;
      }
      TopicUserBinding binding_hotItemInner3 = TopicUserBinding.bind(hotItemInner3);

      // Argument order fixes which copy lands in which field: inner_1 goes to hotItemInner1, and
      // so on.
      return new HotItemInnerBinding((LinearLayout) rootView, binding_hotItemInner1,
          binding_hotItemInner2, binding_hotItemInner3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
