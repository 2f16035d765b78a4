/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout, taken from a
 * tree that is already inflated. Instances come only from bind, which looks up each required id in
 * a fixed order with ViewBindings.findChildViewById. If every lookup succeeds, bind hands the
 * views to the private constructor. Otherwise it throws a NullPointerException naming the first id
 * that came back null. Every field is final and set once, so a binding keeps pointing at the same
 * views for its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is public and final, so callers read views straight off an instance; the
 * constructor is private, so bind is the only way to get one.
 */
public final class DayNightSwitchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SwitchCompat btSwitch;

  public final ImageView ivDay;

  public final ImageView ivNight;

  public final LinearLayout layout;

  public final FrameLayout reference;

  public final ImageView reference1;

  public final ImageView reference2;

  public final TextView reference3;

  public final View viewDay;

  public final View viewNight;

  private DayNightSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat btSwitch,
      @NonNull ImageView ivDay, @NonNull ImageView ivNight, @NonNull LinearLayout layout,
      @NonNull FrameLayout reference, @NonNull ImageView reference1, @NonNull ImageView reference2,
      @NonNull TextView reference3, @NonNull View viewDay, @NonNull View viewNight) {
    this.rootView = rootView;
    this.btSwitch = btSwitch;
    this.ivDay = ivDay;
    this.ivNight = ivNight;
    this.layout = layout;
    this.reference = reference;
    this.reference1 = reference1;
    this.reference2 = reference2;
    this.reference3 = reference3;
    this.viewDay = viewDay;
    this.viewNight = viewNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ids in a fixed order. The first one for which findChildViewById returns null ends the block and
   * is named in the NullPointerException.
   */
  @NonNull
  public static DayNightSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so at any break it holds exactly the id that just came
    // back null.
    missingId: {
      id = R.id.bt_switch;
      SwitchCompat btSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.iv_day;
      ImageView ivDay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.iv_night;
      ImageView ivNight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.reference;
      FrameLayout reference = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView reference1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.reference_2;
      ImageView reference2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reference2 == null) {
        break missingId;
      }

      id = R.id.reference_3;
      TextView reference3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
        break missingId;
      }

      id = R.id.view_day;
      // viewDay and viewNight are kept as plain View, so no cast is made and a view of any class
      // with these ids is accepted.
      View viewDay = ViewBindings.findChildViewById(rootView, id);
      if (viewDay == null) {
        break missingId;
      }

      id = R.id.view_night;
      View viewNight = ViewBindings.findChildViewById(rootView, id);
      if (viewNight == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all ten lookups succeed; a root of another
      // class then fails with ClassCastException, not with the missing-view message.
      return new DayNightSwitchBinding((ConstraintLayout) rootView, btSwitch, ivDay, ivNight, layout,
          reference, reference1, reference2, reference3, viewDay, viewNight);
    }
    // getResourceName gives the full resource name, so a missing iv_night yields a message ending
    // in the form package:id/iv_night.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
