/*
 * Wraps a feed-detail text list item under a ConstraintLayout root. inflate builds the row from
 * its layout, and bind resolves six required children into public final fields: the avatar, three
 * divider views and two text views. Every lookup must succeed before the holder is created, so a
 * returned binding never has a null field. A missing child ends binding with an exception that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedDetailTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  /**
   * Three divider ids are resolved separately, each as a plain View, so only the id tells these
   * fields apart.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView tvSummary;

  private FeedDetailTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull View dividerView,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView messageText,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dividerView = dividerView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.messageText = messageText;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the item's own root rather than parent,
    // which bind needs for its ConstraintLayout cast. Attachment, when asked for, happens next by
    // hand.
    View root = inflater.inflate(R.layout.feed_detail_text_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailTextItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Checks stop at the first null. If avatar and divider are present but divider_1 is absent, id
    // is R.id.divider_1, and divider_2, tv_message and tv_summary are never looked up.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      return new FeedDetailTextItemBinding((ConstraintLayout) rootView, avatarView, dividerView,
          divider1, divider2, messageText, tvSummary);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure surfaces as a NullPointerException at bind time rather than as a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
