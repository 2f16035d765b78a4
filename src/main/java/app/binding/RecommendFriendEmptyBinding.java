/*
 * Binds the empty state of the recommended-friend feed holder: a ConstraintLayout root with a
 * single LinearLayout child. inflate builds it from feed_recommend_friend_empty_1_view_holder and
 * calls bind. bind finds the reference child by id or throws a NullPointerException naming that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendFriendEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout reference;

  private RecommendFriendEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout reference) {
    this.rootView = rootView;
    this.reference = reference;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFriendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step; attaching needs attachToParent true
    // and a non-null parent.
    View root = inflater.inflate(R.layout.feed_recommend_friend_empty_1_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFriendEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.reference;
      // The child is typed as LinearLayout, so a different widget under the reference id throws
      // ClassCastException here.
      LinearLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecommendFriendEmptyBinding((ConstraintLayout) rootView, reference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
