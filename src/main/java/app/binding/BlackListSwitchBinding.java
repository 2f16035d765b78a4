/*
 * Wraps a row that has already been inflated, whose root is a LinearLayout, and keeps direct
 * references to its six required child views so callers need no repeated lookups. The only way to
 * get an instance is bind, which finds each child by id in a fixed order and fails fast with a
 * NullPointerException on the first one that is absent. There is no inflate method, so the caller
 * must inflate or include the layout first and then pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class BlackListSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackList;

  @NonNull
  public final SwitchCompat btSwitch;

  @NonNull
  public final SwitchCompat btSwitch2;

  @NonNull
  public final FrameLayout reference;

  @NonNull
  public final FrameLayout reference3;

  @NonNull
  public final TextView signOut;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found and is non-null.
   */
  private BlackListSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView blackList,
      @NonNull SwitchCompat btSwitch, @NonNull SwitchCompat btSwitch2,
      @NonNull FrameLayout reference, @NonNull FrameLayout reference3, @NonNull TextView signOut) {
    this.rootView = rootView;
    this.blackList = blackList;
    this.btSwitch = btSwitch;
    this.btSwitch2 = btSwitch2;
    this.reference = reference;
    this.reference3 = reference3;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackListSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // A failed lookup breaks out of this block while id still holds the id being searched, so the
    // code after the block knows which view was missing.
    missingId: {
      id = R.id.black_list;
      TextView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.bt_switch;
      SwitchCompat btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.bt_switch_2;
      SwitchCompat btSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch2 == null) {
        break missingId;
      }

      id = R.id.reference;
      FrameLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_3;
      FrameLayout reference3 = ViewBindings.findChildViewById(rootView, id);
      if (reference3 == null) {
        break missingId;
      }

      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all six
      // children are present.
      return new BlackListSwitchBinding((LinearLayout) rootView, blackList, btSwitch, btSwitch2,
          reference, reference3, signOut);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
