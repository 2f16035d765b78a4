/*
 * Gives typed access to the eight child views of the question_detail_profile_view_list_item
 * layout, whose root is a FrameLayout. inflate builds the view tree and calls bind. bind searches
 * the root for each id in turn and either returns a binding with all fields set or throws on the
 * first id it cannot find. Unlike bindings whose root doubles as a field, here every field,
 * including profileLayout, is a separate child found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionDetailProfileViewListItemBinding implements ViewBinding {
  @NonNull
  public final ImageView icGender;
  @NonNull
  public final CircleImageView ivAvatar;
  @NonNull
  public final ConstraintLayout profileLayout;
  @NonNull
  public final ImageView reference1;
  @NonNull
  public final ImageView reference2;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvAge;
  @NonNull
  public final TextView tvName;
  /**
   * The FrameLayout passed to bind; getRoot returns it, and it is never one of the eight looked-up
   * fields.
   */
  private final FrameLayout rootView;
  private QuestionDetailProfileViewListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icGender, @NonNull CircleImageView ivAvatar,
      @NonNull ConstraintLayout profileLayout, @NonNull ImageView reference1,
      @NonNull ImageView reference2, @NonNull TextView tvAddress, @NonNull TextView tvAge,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icGender = icGender;
    this.ivAvatar = ivAvatar;
    this.profileLayout = profileLayout;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDetailProfileViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the inflater give the root
    // layout params for that parent without adding it; the add, if wanted, follows.
    View root = inflater.inflate(R.layout.question_detail_profile_view_list_item, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailProfileViewListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still identifies the missing view.
    // For example, if iv_avatar is absent, ic_gender succeeds and the break fires with id equal to
    // R.id.iv_avatar; the remaining six lookups never run.
    missingId: {
      id = R.id.ic_gender;
      ImageView icGender = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ConstraintLayout profileLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView reference1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView reference2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException when bind receives a root of another type,
      // even if all eight children were found.
      return new QuestionDetailProfileViewListItemBinding((FrameLayout) rootView, icGender,
          ivAvatar, profileLayout, reference1, reference2, tvAddress, tvAge, tvName);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
