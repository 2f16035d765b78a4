/*
 * Wraps the view tree inflated from R.layout.collect_question_dialog, whose root is a
 * RoundConstraintLayout, and gives typed access to its cancel text, OK button, image, content text
 * and title. inflate builds the tree and passes it to bind. bind looks up every child by id and
 * only then calls the private constructor. An instance therefore exists only when all five
 * children were found, and each public field is set once and is never null afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollectQuestionDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Looked up by the id btn_cancel but held as a TextView, so the field name and the id differ.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CollectQuestionDialogBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull Button btnOk, @NonNull ImageView image,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.btnOk = btnOk;
    this.image = image;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching it, so parent only supplies layout params. Adding it
    // is a separate step, which lets the same root go to bind either way.
    View root = inflater.inflate(R.layout.collect_question_dialog, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectQuestionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root that is not a RoundConstraintLayout
      // fails here with ClassCastException instead of the missing-id error.
      return new CollectQuestionDialogBinding((RoundConstraintLayout) rootView, tvCancel, btnOk,
          image, tvContent, tvTitle);
    }
    // id still holds the lookup that failed. If btn_ok is absent, the block exits right after id =
    // R.id.btn_ok, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
