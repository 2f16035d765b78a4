/*
 * Wraps the tree inflated from R.layout.item_answer_content_layout, a LinearLayout root with a
 * GroupImageView for answer images and two texts: the publish time and the content. inflate
 * creates the tree and passes it to bind. bind resolves the three children by id in order, and
 * constructs the object only once all are found, so each field is non-null for the life of the
 * instance.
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
import cn.com.cybetix.soda.app.evolution.main.group.widgets.GroupImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAnswerContentLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by giv_answer_images and cast to GroupImageView. Another view type at that id throws
   * ClassCastException.
   */
  @NonNull
  public final GroupImageView givAnswerImages;

  @NonNull
  public final TextView tvAnswerPublishTime;

  @NonNull
  public final TextView tvContentText;

  private ItemAnswerContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GroupImageView givAnswerImages, @NonNull TextView tvAnswerPublishTime,
      @NonNull TextView tvContentText) {
    this.rootView = rootView;
    this.givAnswerImages = givAnswerImages;
    this.tvAnswerPublishTime = tvAnswerPublishTime;
    this.tvContentText = tvContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only gives layout params. Attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.item_answer_content_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerContentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.giv_answer_images;
      GroupImageView givAnswerImages =
          (GroupImageView) ViewBindings.findChildViewById(rootView, id);
      if (givAnswerImages == null) {
        break missingId;
      }

      id = R.id.tv_answer_publish_time;
      TextView tvAnswerPublishTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_content_text;
      TextView tvContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContentText == null) {
        break missingId;
      }

      // Only reached with all three children found. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ItemAnswerContentLayoutBinding((LinearLayout) rootView, givAnswerImages,
          tvAnswerPublishTime, tvContentText);
    }
    // id names the step that failed. If giv_answer_images exists but tv_answer_publish_time does
    // not, the message names tv_answer_publish_time and tv_content_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
