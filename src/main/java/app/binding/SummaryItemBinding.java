/*
 * Gives typed access to the views of a ConstraintLayout item that holds two dividers, a
 * LinearLayout, an ImageView and three further children. Only bind is offered, so callers must
 * already have the view tree. bind checks the seven ids in field order and throws on the first
 * missing one; otherwise the private constructor stores them all.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class SummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout summaryItem;

  @NonNull
  public final ImageView textBackground;

  @NonNull
  public final TextView tvAll;

  /**
   * Declared as plain View, so treating it as a TextView or other subtype needs an explicit cast
   * by the caller.
   */
  @NonNull
  public final View tvAllC;

  @NonNull
  public final TextView tvSummary;

  /**
   * Three parameters are plain View and two are TextView, so swapping same-typed arguments in
   * bind's call would compile silently. The order must follow the field list.
   */
  private SummaryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull LinearLayout summaryItem, @NonNull ImageView textBackground,
      @NonNull TextView tvAll, @NonNull View tvAllC, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.summaryItem = summaryItem;
    this.textBackground = textBackground;
    this.tvAll = tvAll;
    this.tvAllC = tvAllC;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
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

      id = R.id.summary_item;
      LinearLayout summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }

      id = R.id.text_background;
      ImageView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_all_c;
      View tvAllC = ViewBindings.findChildViewById(rootView, id);
      if (tvAllC == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      return new SummaryItemBinding((ConstraintLayout) rootView, divider1, divider2, summaryItem,
          textBackground, tvAll, tvAllC, tvSummary);
    }
    // For example, with tv_all and tv_summary both absent, the walk passes the four earlier ids,
    // stops at tv_all and reports only that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
