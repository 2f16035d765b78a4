/*
 * Binds the recommend_user_media_cardview_out_item card: a LinearLayout root holding a title and
 * subtitle, a FrameLayout exposed as allContainer, a top divider view and an
 * OrientationAwareRecyclerView for the media row. inflate builds the card and bind resolves the
 * five children by ID in a fixed order, throwing on the first that is absent, so callers can rely
 * on every public field being non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendUserMediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  /**
   * Comes from R.id.tv_all even though it is a FrameLayout, so it is a container, not text.
   */
  @NonNull
  public final FrameLayout allContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Plain View with no cast, so any view class with R.id.v_top_line is accepted.
   */
  @NonNull
  public final View topLine;

  private RecommendUserMediaItemBinding(@NonNull LinearLayout rootView,
      @NonNull OrientationAwareRecyclerView recyclerView, @NonNull FrameLayout allContainer,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull View topLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.allContainer = allContainer;
    this.subTitle = subTitle;
    this.title = title;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendUserMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachToRoot false keeps the card root as the return value
    // for bind.
    View root = inflater.inflate(R.layout.recommend_user_media_cardview_out_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendUserMediaItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.recycler_view;
      OrientationAwareRecyclerView recyclerView = (OrientationAwareRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      // The cast requires tv_all to be a FrameLayout or subclass in the layout; a plain TextView
      // there would throw ClassCastException.
      FrameLayout allContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (allContainer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new RecommendUserMediaItemBinding((LinearLayout) rootView, recyclerView, allContainer,
          subTitle, title, topLine);
    }
    // Lookup order is recycler_view, tv_all, tv_sub_title, tv_title, v_top_line; with both titles
    // absent, only tv_sub_title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
