/*
 * Binds the fragment_meetup_tab layout, a LinearLayout root with a title frame and title text, a
 * publish icon, a custom refresh layout and a custom recycler view. inflate creates the tree
 * unattached, adds it to parent only on request, then calls bind. bind finds five ids in order and
 * either builds the binding or throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.widgets.refresh.SmartLoadMoreRefreshLayout;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;

public final class MeetupTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView publishIcon;

  /**
   * Declared as OrientationAwareRecyclerView, so the view under recycler_view must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  @NonNull
  public final SmartLoadMoreRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  private MeetupTabBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull ImageView publishIcon, @NonNull OrientationAwareRecyclerView recyclerView,
      @NonNull SmartLoadMoreRefreshLayout refreshLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.publishIcon = publishIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_meetup_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetupTabBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Order is fl_title, iv_publish, recycler_view, refresh_layout, tv_title; if iv_publish and
    // tv_title are both absent, the exception names iv_publish.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView publishIcon = ViewBindings.findChildViewById(rootView, id);
      if (publishIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      OrientationAwareRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartLoadMoreRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new MeetupTabBinding((LinearLayout) rootView, flTitle, publishIcon, recyclerView,
          refreshLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
