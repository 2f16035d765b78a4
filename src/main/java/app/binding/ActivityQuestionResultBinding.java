/*
 * Wraps the activity_question_result layout so callers reach its six required child views through
 * typed final fields instead of repeated lookups. The inflate methods build the view tree and hand
 * it to bind, which finds each child by id, checks that it is present and constructs the holder.
 * getRoot returns the outer LinearLayout. Every field is final, so a holder keeps the same view
 * references for its whole lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQuestionResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvSubmit;

  @NonNull
  public final FrameLayout flSave;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSubmit;

  private ActivityQuestionResultBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSubmit, @NonNull FrameLayout flSave, @NonNull ImageView ivResult,
      @NonNull TextView tvContinue, @NonNull TextView tvSave, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cvSubmit = cvSubmit;
    this.flSave = flSave;
    this.ivResult = ivResult;
    this.tvContinue = tvContinue;
    this.tvSave = tvSave;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, a container cannot supply layout params from the root's layout attributes;
    // callers that need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while inflate still
    // returns the layout's own root, which bind needs; attaching here would make inflate return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_question_result, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The order of the checks decides which id is reported: with cv_submit found but fl_save
    // absent, id holds R.id.fl_save when the block is left.
    missingId: {
      id = R.id.cv_submit;
      CardView cvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cvSubmit == null) {
        break missingId;
      }

      id = R.id.fl_save;
      FrameLayout flSave = ViewBindings.findChildViewById(rootView, id);
      if (flSave == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivityQuestionResultBinding((LinearLayout) rootView, cvSubmit, flSave, ivResult,
          tvContinue, tvSave, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
