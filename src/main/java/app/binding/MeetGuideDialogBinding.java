/*
 * Binds the meet guide dialog layout, whose root is a rounded linear layout holding one required
 * rounded text view. inflate builds the tree and calls bind, which returns the binding or throws
 * naming the absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;
import cn.com.cybetix.soda.app.widget.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeetGuideDialogBinding implements ViewBinding {
  private final RoundLinearLayout rootView;

  public final RoundTextView tvSubmit;

  private MeetGuideDialogBinding(RoundLinearLayout rootView,
      RoundTextView tvSubmit) {
    this.rootView = rootView;
    this.tvSubmit = tvSubmit;
  }

  @Override
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  public static MeetGuideDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_meet_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetGuideDialogBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_submit;
      // findChildViewById searches only the children of the root, not the root itself. It returns
      // null when the root is not a ViewGroup, and that case also ends in the missing-view error.
      RoundTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new MeetGuideDialogBinding((RoundLinearLayout) rootView, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
