/*
 * Inflates or wraps the date-selection dialog layout and holds typed references to its two pickers
 * and its submit button. inflate creates the view tree from the layout resource and hands its root
 * to bind. bind looks up each required child by id and builds the holder only if all three are
 * found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.widgets.looper.PickRecycleVew;
import cn.com.cybetix.soda.app.widget.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickRecycleVew dateRecycler;

  @NonNull
  public final PickRecycleVew periodRecycler;

  @NonNull
  public final RoundTextView submitButton;

  private DateSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PickRecycleVew dateRecycler, @NonNull PickRecycleVew periodRecycler,
      @NonNull RoundTextView submitButton) {
    this.rootView = rootView;
    this.dateRecycler = dateRecycler;
    this.periodRecycler = periodRecycler;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching is done by hand below, and that step needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_meet_up_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateSelectDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Lookups run in field order, and id is reassigned before each one, so on a break it names the
    // view that failed. For example, if both pickers exist but tv_submit does not, id is
    // R.id.tv_submit and the code below reports that name.
    missingId: {
      id = R.id.rv_time_date;
      PickRecycleVew dateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dateRecycler == null) {
        break missingId;
      }

      id = R.id.rv_time_period;
      PickRecycleVew periodRecycler = ViewBindings.findChildViewById(rootView, id);
      if (periodRecycler == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RoundTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DateSelectDialogBinding((LinearLayout) rootView, dateRecycler, periodRecycler,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
