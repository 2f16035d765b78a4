/*
 * Binds the question_detail_button_view_list_item row: a ConstraintLayout root with a standard
 * Button, a RoundTextView used as a second button, and a time TextView. inflate creates the row
 * and bind resolves the three children by ID, throwing at the first absent one, so a returned
 * binding holds all of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionDetailButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Filled from R.id.btn_ok_2 and typed as RoundTextView rather than Button.
   */
  @NonNull
  public final RoundTextView btnOkSecond;

  @NonNull
  public final TextView tvTime;

  private QuestionDetailButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull RoundTextView btnOkSecond, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOkSecond = btnOkSecond;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDetailButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ConstraintLayout root that bind casts; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.question_detail_button_view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailButtonItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_2;
      // The cast assumes btn_ok_2 is declared as RoundTextView in the layout; a different class
      // fails with ClassCastException.
      RoundTextView btnOkSecond = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOkSecond == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new QuestionDetailButtonItemBinding((ConstraintLayout) rootView, btnOk, btnOkSecond,
          tvTime);
    }
    // If btn_ok exists but btn_ok_2 does not, id was last set to btn_ok_2 and tv_time is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
