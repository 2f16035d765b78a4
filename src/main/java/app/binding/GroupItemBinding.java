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

/**
 * Holds the group item's root, its plain child views, and four included layouts wrapped in their
 * own binding classes.
 */
public final class GroupItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CoverTitleBinding innerTitle;

  public final ImageView arrowRight;

  public final TopicHeaderBinding normalLayout1;

  public final TopicHeaderBinding normalLayout2;

  public final TopicHeaderBinding normalLayout3;

  public final TextView addGroupText;

  public final TextView userCountText;

  private GroupItemBinding(FrameLayout rootView, CoverTitleBinding innerTitle,
      ImageView arrowRight, TopicHeaderBinding normalLayout1,
      TopicHeaderBinding normalLayout2, TopicHeaderBinding normalLayout3,
      TextView addGroupText, TextView userCountText) {
    this.rootView = rootView;
    this.innerTitle = innerTitle;
    this.arrowRight = arrowRight;
    this.normalLayout1 = normalLayout1;
    this.normalLayout2 = normalLayout2;
    this.normalLayout3 = normalLayout3;
    this.addGroupText = addGroupText;
    this.userCountText = userCountText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, not parent. parent
    // must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.group_item_layout, parent, false);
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
      // The included layout is bound right away. A child missing inside it throws from
      // CoverTitleBinding.bind before any later id here is checked.
      CoverTitleBinding binding_innerTitle = CoverTitleBinding.bind(innerTitle);

      id = R.id.iv_arrow_right;
      ImageView arrowRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.ll_normal_1;
      View normalLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout1 == null) {
        break missingId;
      }
      // All three ll_normal includes go through TopicHeaderBinding, so each must contain the
      // children that binding requires.
      TopicHeaderBinding binding_normalLayout1 = TopicHeaderBinding.bind(normalLayout1);

      id = R.id.ll_normal_2;
      View normalLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout2 == null) {
        break missingId;
      }
      TopicHeaderBinding binding_normalLayout2 = TopicHeaderBinding.bind(normalLayout2);

      id = R.id.ll_normal_3;
      View normalLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout3 == null) {
        break missingId;
      }
      TopicHeaderBinding binding_normalLayout3 = TopicHeaderBinding.bind(normalLayout3);

      id = R.id.tv_add_group;
      TextView addGroupText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addGroupText == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView userCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userCountText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new GroupItemBinding((FrameLayout) rootView, binding_innerTitle, arrowRight,
          binding_normalLayout1, binding_normalLayout2, binding_normalLayout3, addGroupText,
          userCountText);
    }
    // id holds the first lookup that came back null, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
