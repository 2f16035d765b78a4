/*
 * Binds the message_p2p_my_meet_message_list_item layout, a ConstraintLayout with fourteen child
 * views: four icons, a rounded container, a progress bar, a background image and seven text views.
 * inflate creates the tree and passes its root to bind. bind resolves every child in a fixed order
 * and builds the holder only if none is missing. The holder keeps no state beyond these final
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

public final class MeetMessageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView tagIcon;

  /**
   * Looked up under the shared id layout, where it must be a RoundConstraintLayout; the same id
   * names views of other types in other layouts of this package.
   */
  @NonNull
  public final RoundConstraintLayout roundLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView referenceText;

  /**
   * Bound from reference_1, separate from referenceText under reference. Both are plain TextViews,
   * so nothing in the types keeps the two apart.
   */
  @NonNull
  public final TextView reference1Text;

  @NonNull
  public final ImageView textBackground;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvTitle;

  private MeetMessageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressIcon, @NonNull ImageView dateIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView tagIcon, @NonNull RoundConstraintLayout roundLayout,
      @NonNull ProgressBar loadingBar, @NonNull TextView referenceText,
      @NonNull TextView reference1Text, @NonNull ImageView textBackground,
      @NonNull TextView tvAddress, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView nameText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addressIcon = addressIcon;
    this.dateIcon = dateIcon;
    this.moreIcon = moreIcon;
    this.tagIcon = tagIcon;
    this.roundLayout = roundLayout;
    this.loadingBar = loadingBar;
    this.referenceText = referenceText;
    this.reference1Text = reference1Text;
    this.textBackground = textBackground;
    this.tvAddress = tvAddress;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.nameText = nameText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is done below when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.message_p2p_my_meet_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetMessageListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The fourteen lookups run in field order. For example, if both tv_date and tv_title are
    // absent, the block exits at tv_date and only that id is reported, so fixing one missing view
    // can reveal the next.
    missingId: {
      id = R.id.iv_address;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      // The declared type comes from the assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the missing-id message.
      RoundConstraintLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView reference1Text = ViewBindings.findChildViewById(rootView, id);
      if (reference1Text == null) {
        break missingId;
      }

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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The five ImageViews and seven TextViews must stay in constructor order; swapping two of
      // the same type still compiles but binds each field to the wrong view.
      return new MeetMessageListItemBinding((ConstraintLayout) rootView, addressIcon, dateIcon,
          moreIcon, tagIcon, roundLayout, loadingBar, referenceText, reference1Text, textBackground,
          tvAddress, tvContent, tvDate, nameText, tvTitle);
    }
    // getResourceName gives the full package:type/name form of the failed id, so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
