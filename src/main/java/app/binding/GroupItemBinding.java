/*
 * Binds the group item layout, a FrameLayout root, to an arrow icon, two TextViews and four
 * included sections that are wrapped in their own binding types: one cover title and three topic
 * headers. inflate builds the tree and passes the root to bind. bind finds each child by id in
 * order. For an included section it calls the nested binding's bind right after the null check, so
 * a problem inside an include surfaces before later siblings are checked. The public fields are
 * set only when every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Holds the nested binding for inner_title, not the raw view; the section's views are reached
   * through this object.
   */
  public final CoverTitleBinding innerTitle;

  public final ImageView arrowRight;

  /**
   * The three topic headers share one binding type and map in order to ll_normal_1, ll_normal_2
   * and ll_normal_3.
   */
  public final TopicHeaderBinding llNormal1;

  public final TopicHeaderBinding llNormal2;

  public final TopicHeaderBinding llNormal3;

  public final TextView tvAddGroup;

  public final TextView tvUserCount;

  private GroupItemBinding(FrameLayout rootView, CoverTitleBinding innerTitle,
      ImageView arrowRight, TopicHeaderBinding llNormal1,
      TopicHeaderBinding llNormal2, TopicHeaderBinding llNormal3,
      TextView tvAddGroup, TextView tvUserCount) {
    this.rootView = rootView;
    this.innerTitle = innerTitle;
    this.arrowRight = arrowRight;
    this.llNormal1 = llNormal1;
    this.llNormal2 = llNormal2;
    this.llNormal3 = llNormal3;
    this.tvAddGroup = tvAddGroup;
    this.tvUserCount = tvUserCount;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the returned view; parent only provides layout params.
    View root = inflater.inflate(R.layout.group_item_layout, parent, false);
    // A true attachToParent needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.inner_title;
      View innerTitle = ViewBindings.findChildViewById(rootView, id);
      if (innerTitle == null) {
        break missingId;
      }
      // Called only after inner_title is found; an exception thrown here stops binding before
      // iv_arrow_right is looked up.
      CoverTitleBinding binding_innerTitle = CoverTitleBinding.bind(innerTitle);

      id = R.id.iv_arrow_right;
      ImageView arrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.ll_normal_1;
      View llNormal1 = ViewBindings.findChildViewById(rootView, id);
      if (llNormal1 == null) {
        break missingId;
      }
      // The local names differ from the field names (binding_normalLayout1 feeds llNormal1), but
      // the constructor call's positional order keeps each header matched to its id.
      TopicHeaderBinding binding_normalLayout1 = TopicHeaderBinding.bind(llNormal1);

      id = R.id.ll_normal_2;
      View llNormal2 = ViewBindings.findChildViewById(rootView, id);
      if (llNormal2 == null) {
        break missingId;
      }
      TopicHeaderBinding binding_normalLayout2 = TopicHeaderBinding.bind(llNormal2);

      id = R.id.ll_normal_3;
      View llNormal3 = ViewBindings.findChildViewById(rootView, id);
      if (llNormal3 == null) {
        break missingId;
      }
      TopicHeaderBinding binding_normalLayout3 = TopicHeaderBinding.bind(llNormal3);

      id = R.id.tv_add_group;
      TextView tvAddGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView tvUserCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      return new GroupItemBinding((FrameLayout) rootView, binding_innerTitle, arrowRight,
          binding_normalLayout1, binding_normalLayout2, binding_normalLayout3, tvAddGroup,
          tvUserCount);
    }
    // For a tree that lacks only tv_user_count, id holds that id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
