/*
 * Binds list_item_meet_up_layout, a LinearLayout row whose children include two included
 * sub-layouts along with icons, text views and inner containers. bind looks up each child by ID in
 * a fixed order. For the two included layouts, it finds the included root and at once builds a
 * nested binding (FeedLikeAndCommentItemBinding, UserProfileBinding2) from it, so callers reach
 * those inner views through the nested objects. Either every lookup succeeds and one binding with
 * fourteen references besides the root is returned, or a NullPointerException names the first
 * absent ID.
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

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeetUpListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under R.id.divider satisfies the binding.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the nested binding for the included feed_like_and_comment layout, not the included view
   * itself. That view is reached through the nested binding's getRoot().
   */
  @NonNull
  public final FeedLikeAndCommentItemBinding feedLikeAndComment;

  @NonNull
  public final UserProfileBinding2 feedProfileItem;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final ImageView ivTopShadow;

  /**
   * Field names do not always follow the IDs: content is ll_content, profile is ll_profile and
   * title is tv_title.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final ImageView textBackground;

  @NonNull
  public final AppCompatTextView tvMeetAddress;

  @NonNull
  public final AppCompatTextView tvMeetTime;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView title;

  private MeetUpListItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FeedLikeAndCommentItemBinding feedLikeAndComment,
      @NonNull UserProfileBinding2 feedProfileItem, @NonNull ImageView addressIcon,
      @NonNull ImageView ivStamp, @NonNull ImageView timeIcon, @NonNull ImageView ivTopShadow,
      @NonNull LinearLayout content, @NonNull LinearLayout profile,
      @NonNull ImageView textBackground, @NonNull AppCompatTextView tvMeetAddress,
      @NonNull AppCompatTextView tvMeetTime, @NonNull TextView tvSummary, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.feedLikeAndComment = feedLikeAndComment;
    this.feedProfileItem = feedProfileItem;
    this.addressIcon = addressIcon;
    this.ivStamp = ivStamp;
    this.timeIcon = timeIcon;
    this.ivTopShadow = ivTopShadow;
    this.content = content;
    this.profile = profile;
    this.textBackground = textBackground;
    this.tvMeetAddress = tvMeetAddress;
    this.tvMeetTime = tvMeetTime;
    this.tvSummary = tvSummary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetUpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_meet_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetUpListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so the break target knows which view was absent. For
    // example, a missing iv_stamp exits with id == R.id.iv_stamp after the divider and both
    // included layouts have already been bound.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.feed_like_and_comment;
      // Found as a plain View because only the included layout's root is needed. It is passed
      // straight to the nested bind, so the included layout is bound before any of the later
      // lookups in this method run.
      View feedLikeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (feedLikeAndComment == null) {
        break missingId;
      }
      FeedLikeAndCommentItemBinding binding_feedLikeAndComment = FeedLikeAndCommentItemBinding.bind(feedLikeAndComment);

      id = R.id.feed_profile_item;
      View feedProfileItem = ViewBindings.findChildViewById(rootView, id);
      if (feedProfileItem == null) {
        break missingId;
      }
      // Same pattern for the included profile header: the nested UserProfileBinding2 is built from
      // the view found under feed_profile_item.
      UserProfileBinding2 binding_feedProfileItem = UserProfileBinding2.bind(feedProfileItem);

      id = R.id.iv_address_icon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      id = R.id.iv_time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_shadow;
      ImageView ivTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShadow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.text_background;
      ImageView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.tv_meet_address;
      AppCompatTextView tvMeetAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetAddress == null) {
        break missingId;
      }

      id = R.id.tv_meet_time;
      AppCompatTextView tvMeetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetTime == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only the root is cast; the two nested bindings are passed in place of the views they were
      // built from.
      return new MeetUpListItemBinding((LinearLayout) rootView, divider,
          binding_feedLikeAndComment, binding_feedProfileItem, addressIcon, ivStamp, timeIcon,
          ivTopShadow, content, profile, textBackground, tvMeetAddress, tvMeetTime, tvSummary,
              title);
    }
    // Reached only by a break, with id holding the first ID in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
