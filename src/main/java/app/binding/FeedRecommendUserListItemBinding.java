/*
 * Holds references to the views of a recommended user list item built on a constraint layout: an
 * avatar view, a LinearLayout btnOk alongside follow text, icon and progress bar, a gender icon,
 * four photo slots, name, city and tag texts, and a rounded layout. inflate builds the item and
 * hands its root to bind. bind finds all fifteen children by ID in a fixed order and throws with
 * the name of the first one missing. Otherwise every field stays non-null for the life of the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.story.AvatarWithMoodView;

public final class FeedRecommendUserListItemBinding implements ViewBinding {
  /**
   * No public field aliases the root here; each one is a separately found child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarWithMoodView avatar;

  /**
   * Typed as LinearLayout, not Button, so click listeners attach to the layout as a whole.
   */
  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final TextView followContent;

  @NonNull
  public final ImageView followIcon;

  /**
   * bind only proves this ProgressBar exists; how it is shown alongside followIcon and
   * followContent is left to callers.
   */
  @NonNull
  public final ProgressBar followLoading;

  @NonNull
  public final ImageView icGender;

  /**
   * The four photo slots are separate fields rather than an array, so code filling them by index
   * must map 0..3 to ivPhoto1..ivPhoto4 itself.
   */
  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhoto4;

  @NonNull
  public final RoundLinearLayout layout;

  @NonNull
  public final ImageView reference;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * Sixteen parameters, many of the same type; their order must match the call at the end of bind,
   * since swapping two ImageView arguments would compile but wire the wrong views.
   */
  private FeedRecommendUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWithMoodView avatar, @NonNull LinearLayout btnOk,
      @NonNull TextView followContent, @NonNull ImageView followIcon,
      @NonNull ProgressBar followLoading, @NonNull ImageView icGender, @NonNull ImageView ivPhoto1,
      @NonNull ImageView ivPhoto2, @NonNull ImageView ivPhoto3, @NonNull ImageView ivPhoto4,
      @NonNull RoundLinearLayout layout, @NonNull ImageView reference, @NonNull TextView tvCity,
      @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOk = btnOk;
    this.followContent = followContent;
    this.followIcon = followIcon;
    this.followLoading = followLoading;
    this.icGender = icGender;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.layout = layout;
    this.reference = reference;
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
  public static FeedRecommendUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.feed_recommend_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecommendUserListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, fall through to report its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      // A view of a different class under this ID throws ClassCastException at this assignment,
      // not the missing-ID exception.
      AvatarWithMoodView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      LinearLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.follow_content;
      TextView followContent = ViewBindings.findChildViewById(rootView, id);
      if (followContent == null) {
        break missingId;
      }

      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.follow_loading;
      ProgressBar followLoading = ViewBindings.findChildViewById(rootView, id);
      if (followLoading == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      // Reporting order example: if iv_photo2 and tv_city are both absent, the block is left at
      // iv_photo2 and only that name appears in the message.
      id = R.id.iv_photo1;
      ImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo2;
      ImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo3;
      ImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo4;
      ImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      id = R.id.layout;
      RoundLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.reference;
      ImageView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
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

      // Reached only when all fifteen lookups returned non-null, so no field is null.
      return new FeedRecommendUserListItemBinding((ConstraintLayout) rootView, avatar, btnOk,
          followContent, followIcon, followLoading, icGender, ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4,
          layout, reference, tvCity, tvName, tvTag);
    }
    // id still holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
