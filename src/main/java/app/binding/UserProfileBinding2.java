/*
 * Wraps a user profile block that is bound from an existing view rather than inflated; other
 * bindings here call bind on the included profile view they find. bind resolves twelve required
 * children under a ConstraintLayout root, in a fixed order, and returns an immutable holder of
 * final public fields. The first child not found is named in a NullPointerException, which
 * propagates out of the calling binding's bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.story.AvatarWithMoodView;

public final class UserProfileBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWithMoodView avatar;

  @NonNull
  public final ImageView icCategory;

  @NonNull
  public final ImageView icGender;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView reference1;

  @NonNull
  public final ImageView reference2;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View reference3;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  private UserProfileBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWithMoodView avatar, @NonNull ImageView icCategory,
      @NonNull ImageView icGender, @NonNull ConstraintLayout layout, @NonNull ImageView reference1,
      @NonNull ImageView reference2, @NonNull View reference3, @NonNull TextView tvAddress,
      @NonNull TextView tvCategory, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icCategory = icCategory;
    this.icGender = icGender;
    this.layout = layout;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.reference3 = reference3;
    this.tvAddress = tvAddress;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding2 bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      // The found view must be an AvatarWithMoodView or a subclass; otherwise the assignment
      // throws ClassCastException instead of reporting a missing view.
      AvatarWithMoodView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ic_category;
      ImageView icCategory = ViewBindings.findChildViewById(rootView, id);
      if (icCategory == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.layout;
      // Unlike the layout fields that reuse the root elsewhere in this package, this one is a
      // child found by id. Only descendants of rootView are searched, so a nested ConstraintLayout
      // with this id must exist.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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
      View reference3 = ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed. The root cast throws
      // ClassCastException if the view is not a ConstraintLayout.
      return new UserProfileBinding2((ConstraintLayout) rootView, avatar, icCategory, icGender,
          layout, reference1, reference2, reference3, tvAddress, tvCategory, tvContent, tvName,
          tvSubmit);
    }
    // Example: when FeedAskQuestionViewholderBinding.bind passes a profile view that lacks
    // tv_submit, the eleven earlier lookups succeed and id holds R.id.tv_submit. The exception
    // thrown here stops the outer bind before ll_answer_info is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
