/*
 * Binds a list item rooted in a LinearLayout with an OrientationAwareRecyclerView and title,
 * subtitle and "more" TextViews. Only a three-argument inflate exists. It inflates the item
 * unattached, adds the root to the parent when asked, and calls bind. bind looks up
 * rv_band_pio_layout, tv_more, tv_sub_title and tv_title in that order and throws a
 * NullPointerException naming the first absent id.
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
import cn.com.cybetix.soda.app.widget.recycleview.OrientationAwareRecyclerView;

public final class SpecialTopicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OrientationAwareRecyclerView recyclerView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private SpecialTopicItemBinding(@NonNull LinearLayout rootView,
      @NonNull OrientationAwareRecyclerView recyclerView, @NonNull TextView moreText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.moreText = moreText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params without
    // attaching it; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_recomemnd_special_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialTopicItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_band_pio_layout;
      // The recycler view is found by id like any other child and gets its
      // OrientationAwareRecyclerView type from the assignment, so a view of another class here
      // throws ClassCastException.
      OrientationAwareRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All four children are non-null here, and the cast requires the root to be a LinearLayout.
      return new SpecialTopicItemBinding((LinearLayout) rootView, recyclerView, moreText,
          subtitleText, titleText);
    }
    // For example, if tv_sub_title is absent, id holds R.id.tv_sub_title and that resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
