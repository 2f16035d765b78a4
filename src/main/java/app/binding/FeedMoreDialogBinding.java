/*
 * Binds the centered "more" dialog layout: a title, a cancel text and a rounded list inside a
 * LinearLayout root. The one-argument inflate delegates with no parent and no attachment. The
 * three-argument form inflates the layout and calls bind, which resolves the children by id and
 * throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RoundRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private FeedMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull LinearLayout contentLayout, @NonNull RoundRecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root gets no layout parameters from a parent. Passing false keeps the
   * parent.addView branch from running on that null parent.
   */
  @NonNull
  public static FeedMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_more_center_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedMoreDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The order is btn_cancel, recycler_view, tv_title. A layout lacking both of the last two
    // reports only recycler_view.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // contentLayout is the root itself, cast rather than looked up, so it and getRoot() return
      // the same object. A root that is not a LinearLayout fails here with ClassCastException
      // before recycler_view is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RoundRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FeedMoreDialogBinding((LinearLayout) rootView, cancelText, contentLayout,
          recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
