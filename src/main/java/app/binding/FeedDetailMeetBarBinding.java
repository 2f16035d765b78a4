/*
 * Gives typed access to the count text view inside a meet bar layout rooted at a ConstraintLayout.
 * inflate builds the layout and passes its root to bind, which looks up the text view by id and
 * keeps it together with the root.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedDetailMeetBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMeetCount;

  private FeedDetailMeetBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMeetCount) {
    this.rootView = rootView;
    this.tvMeetCount = tvMeetCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailMeetBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent supply layout params for the
    // root without adding it. Attaching is then done by hand below, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_feed_detail_meet_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailMeetBarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and leaves id set
    // for the exception below.
    missingId: {
      id = R.id.tv_meet_count;
      TextView tvMeetCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeetCount == null) {
        break missingId;
      }

      return new FeedDetailMeetBarBinding((ConstraintLayout) rootView, tvMeetCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
