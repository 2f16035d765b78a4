/*
 * Binds an empty-friend item layout: a constraint layout root with one linear layout child found
 * by id. inflate builds the view detached, attaches it to the parent only on request, then binds
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class EmptyFriendItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout reference;

  private EmptyFriendItemBinding(ConstraintLayout rootView, LinearLayout reference) {
    this.rootView = rootView;
    this.reference = reference;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmptyFriendItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without the
    // view being added twice; when attachToParent is true the code adds it itself.
    View root = inflater.inflate(R.layout.feed_recommend_friend_empty_2_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyFriendItemBinding bind(View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.reference;
      LinearLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      // The constraint layout cast runs after the lookup, so an inflated root of another type
      // raises ClassCastException here.
      return new EmptyFriendItemBinding((ConstraintLayout) rootView, reference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
