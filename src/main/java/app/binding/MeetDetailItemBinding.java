/*
 * Holds the ten required children of a meeting detail list item whose root is a LinearLayout.
 * inflate builds the item from its layout and passes it to bind, which looks up every child by id
 * in a fixed order and builds the binding only when all ten are found. A missing child stops the
 * lookup at once and raises a NullPointerException carrying that id's name, so callers never get a
 * partly filled binding. Several fields have names that differ from their ids, so the id is the
 * reliable key when editing the layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;

public final class MeetDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id iv_address_icon.
   */
  @NonNull
  public final ImageView addressIcon;

  /**
   * Bound from ll_content and typed as the custom rounded LinearLayout, so the layout must declare
   * that class there, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout content;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final ImageView textBackground;

  /**
   * Bound from tv_title. It is declared here but passed last to the constructor.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final ImageView ivTopShadow;

  @NonNull
  public final AppCompatTextView tvMeetAddress;

  @NonNull
  public final AppCompatTextView tvMeetTime;

  @NonNull
  public final TextView tvSummary;

  /**
   * The parameter order differs from the field declaration order: title comes last, after
   * tvSummary. bind passes the views in this same order, and because many parameters are
   * ImageViews or text views, a mismatch would compile and silently swap views.
   */
  private MeetDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView addressIcon,
      @NonNull ImageView ivStamp, @NonNull ImageView timeIcon, @NonNull ImageView ivTopShadow,
      @NonNull RoundLinearLayout content, @NonNull ImageView textBackground,
      @NonNull AppCompatTextView tvMeetAddress, @NonNull AppCompatTextView tvMeetTime,
      @NonNull TextView tvSummary, @NonNull TextView title) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.ivStamp = ivStamp;
    this.timeIcon = timeIcon;
    this.ivTopShadow = ivTopShadow;
    this.content = content;
    this.textBackground = textBackground;
    this.title = title;
    this.tvMeetAddress = tvMeetAddress;
    this.tvMeetTime = tvMeetTime;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetDetailItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // The lookups run iv_address_icon, iv_stamp, iv_time_icon, iv_top_shadow, ll_content,
    // text_background, tv_meet_address, tv_meet_time, tv_summary, tv_title. For example, if
    // iv_stamp and tv_title are both absent, only iv_stamp is reported.
    missingId: {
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
      RoundLinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.text_background;
      ImageView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.tv_meet_address;
      // Typed as AppCompatTextView, so a view under this id that is not an AppCompatTextView fails
      // the cast at this assignment.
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

      return new MeetDetailItemBinding((LinearLayout) rootView, addressIcon, ivStamp, timeIcon,
          ivTopShadow, content, textBackground, tvMeetAddress, tvMeetTime, tvSummary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MeetDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand below rather than by the inflater, so root is the item itself; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_meed_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
