/*
 * Wraps the meet_empty_layout layout, a LinearLayout root holding one required FrameLayout.
 * inflate builds the tree and calls bind, which finds that child by id and either returns the
 * holder or throws naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeetEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout llPublish;

  private MeetEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout llPublish) {
    this.rootView = rootView;
    this.llPublish = llPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.meet_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetEmptyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.ll_publish;
      FrameLayout llPublish = ViewBindings.findChildViewById(rootView, id);
      // With one child there is only one way to fail, so the message always names ll_publish.
      if (llPublish == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new MeetEmptyLayoutBinding((LinearLayout) rootView, llPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
