/*
 * Gives typed access to the two text views tvTitle and tvTitleUnselect inside a frame-rooted list
 * item; both are required, and bind stops at the first one absent. inflate creates the item from
 * its layout and relies on bind to check it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeetUpDateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleUnselect;

  private MeetUpDateItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleUnselect) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitleUnselect = tvTitleUnselect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With tv_title found but tv_title_unselect absent, id holds the second id when the block is
   * left, so the message names tv_title_unselect. The root must be a FrameLayout for the final
   * cast.
   */
  @NonNull
  public static MeetUpDateItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_unselect;
      TextView tvTitleUnselect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUnselect == null) {
        break missingId;
      }

      return new MeetUpDateItemBinding((FrameLayout) rootView, tvTitle, tvTitleUnselect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MeetUpDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps parent layout params without adding the view; attachToParent true
    // adds it by hand and then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_meet_up_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
