/*
 * Wraps the tree inflated from R.layout.feed_detail_like_user_list_item, a LinearLayout root with
 * three CircleImageView avatars and a count text. inflate creates the tree and hands it to bind.
 * bind checks the three avatars and the count by id, reuses the root as the layout field, and only
 * then constructs the object, so no field is ever left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedDetailLikeUserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final CircleImageView avatar3;

  /**
   * The same object as rootView, not a separate child, so getRoot() and layout return one view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvCount;

  private FeedDetailLikeUserListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar1, @NonNull CircleImageView avatar2,
      @NonNull CircleImageView avatar3, @NonNull LinearLayout layout,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.layout = layout;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailLikeUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching happens below, and
    // only when asked.
    View root = inflater.inflate(R.layout.feed_detail_like_user_list_item, parent, false);
    // Passing true with a null parent fails at addView, since parent is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailLikeUserListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.avatar_1;
      CircleImageView avatar1 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      CircleImageView avatar2 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      CircleImageView avatar3 = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself serves as layout. The cast throws
      // ClassCastException for a non-LinearLayout root, before tv_count is checked. id stays
      // R.id.avatar_3 through this step.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Only reached with all three avatars and tv_count found. The root is cast to LinearLayout a
      // second time, which cannot fail once the earlier cast passed.
      return new FeedDetailLikeUserListItemBinding((LinearLayout) rootView, avatar1, avatar2,
          avatar3, layout, tvCount);
    }
    // With avatar_2 missing, the block exits after id = R.id.avatar_2. avatar_3 and tv_count are
    // never checked, and the message names avatar_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
