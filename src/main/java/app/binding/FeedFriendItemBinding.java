/*
 * Wraps the feed_friend_style_list_item layout, whose root is a ConstraintLayout, in an object
 * that exposes eleven child views as final fields. inflate creates the tree detached, optionally
 * adds it to the parent, then defers to bind. bind resolves the children strictly in declaration
 * order and constructs the binding only when all of them exist. The first absent id ends the
 * attempt with a NullPointerException carrying that id's resource name, and later ids are never
 * checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ImageView reference1;

  @NonNull
  public final ImageView reference2;

  @NonNull
  public final LinearLayout reference3;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvHonor;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  private FeedFriendItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icGender,
      @NonNull ImageView reference1, @NonNull ImageView reference2,
      @NonNull LinearLayout reference3, @NonNull TextView tvAge, @NonNull TextView tvCity,
      @NonNull TextView tvHonor, @NonNull AppCompatTextView tvName, @NonNull TextView tvSummary,
      @NonNull TextView tvTag, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.icGender = icGender;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.reference3 = reference3;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvHonor = tvHonor;
    this.tvName = tvName;
    this.tvSummary = tvSummary;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the returned View is the layout's
    // own root, which is what bind must cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.feed_friend_style_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFriendItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookup order matters only for error reporting: if both tv_age and tv_time are absent, the
    // message names tv_age, because its lookup comes first and breaks out of the block.
    missingId: {
      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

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

      id = R.id.reference_3;
      // reference_3 is typed LinearLayout, unlike the two ImageView references before it, so a
      // change to that view's class in the layout must be mirrored in this field.
      LinearLayout reference3 = ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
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

      id = R.id.tv_honor;
      TextView tvHonor = ViewBindings.findChildViewById(rootView, id);
      if (tvHonor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // tvName is declared as AppCompatTextView, so the view with id tv_name must be that class or
      // a subclass; otherwise the assignment from the generic lookup fails at runtime with
      // ClassCastException.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FeedFriendItemBinding((ConstraintLayout) rootView, icGender, reference1, reference2,
          reference3, tvAge, tvCity, tvHonor, tvName, tvSummary, tvTag, tvTime);
    }
    // Reached only through a break, so id still holds the lookup that failed, and getResourceName
    // turns it into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
