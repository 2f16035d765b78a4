/*
 * Binds the user card item used in feed detail. inflate builds the layout, and bind resolves eight
 * required views, four ImageViews and four TextViews, beneath a ConstraintLayout root. Lookups run
 * in a fixed order and the first one that returns null ends the search, so the error names the
 * earliest missing id in that order. The resulting holder is immutable and exposes the views
 * through final public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class FeedDetailUserCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ImageView ivArrowMore;

  @NonNull
  public final ImageView reference1;

  @NonNull
  public final ImageView reference2;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private FeedDetailUserCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icGender, @NonNull ImageView ivArrowMore,
      @NonNull ImageView reference1, @NonNull ImageView reference2, @NonNull TextView tvAge,
      @NonNull TextView tvCity, @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.icGender = icGender;
    this.ivArrowMore = ivArrowMore;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailUserCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is not attached to here; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.feed_detail_user_card_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailUserCardItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_gender;
      // Each lookup searches only the descendants of rootView, so the root's own id is never
      // matched.
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.iv_arrow_more;
      ImageView ivArrowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMore == null) {
        break missingId;
      }

      // reference_1 and reference_2 must both be ImageViews. A view with either id but a different
      // class fails with ClassCastException instead of the missing-view message.
      id = R.id.reference_1;
      ImageView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView reference2 = ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. The root cast throws
      // ClassCastException if the view passed in is not a ConstraintLayout.
      return new FeedDetailUserCardItemBinding((ConstraintLayout) rootView, icGender, ivArrowMore,
          reference1, reference2, tvAge, tvCity, tvName, tvTag);
    }
    // Example: with ic_gender present and iv_arrow_more absent, the break leaves id at
    // R.id.iv_arrow_more. getResourceName turns it into its package:id/iv_arrow_more form, and the
    // exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
