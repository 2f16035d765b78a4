/*
 * Binds the meetup list card. inflate builds the layout, and bind collects seven required children
 * plus the root, which is exposed twice: as the private rootView and as the public layout field.
 * Lookups run in a fixed order, and the first absent id ends the search and is named in a
 * NullPointerException, so no partly filled holder is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

public final class MeetupListItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final ImageView textBackground;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private MeetupListItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivAddress, @NonNull ImageView ivDate,
      @NonNull ImageView ivStamp, @NonNull RoundConstraintLayout layout,
      @NonNull ImageView textBackground, @NonNull TextView tvAddress, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.ivDate = ivDate;
    this.ivStamp = ivStamp;
    this.layout = layout;
    this.textBackground = textBackground;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.theme_meetup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetupListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_address;
      // The search covers only descendants of rootView, which is why the root itself is obtained
      // by a cast below instead of a lookup.
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      // layout is the root itself and cannot fail a null check, so id keeps R.id.iv_stamp until
      // the next assignment. A root that is not a RoundConstraintLayout throws ClassCastException
      // here, before text_background is tried.
      RoundConstraintLayout layout = (RoundConstraintLayout) rootView;

      id = R.id.text_background;
      ImageView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and layout are passed the same object, so both fields refer to one view.
      return new MeetupListItemBinding((RoundConstraintLayout) rootView, ivAddress, ivDate,
          ivStamp, layout, textBackground, tvAddress, tvDate, tvTitle);
    }
    // Example: if iv_date is missing, ivAddress has already been found and id is R.id.iv_date at
    // the break. The message then ends with that id's resource name, and iv_stamp and the later
    // views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
