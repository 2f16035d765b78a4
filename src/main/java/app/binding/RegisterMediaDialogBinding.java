/*
 * Holds typed references to the views of the register_media_dialog layout, whose root is a
 * ConstraintLayout. The inflate methods build the tree from that layout and pass its root to bind.
 * bind looks up twelve ids in a fixed order and throws a NullPointerException naming the first one
 * that is absent. The view under reference_1 is not kept as a view. Its subtree is passed to
 * RulerViewLayoutBinding.bind, and the resulting nested binding is stored instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterMediaDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * layout is cast to the app's RoundConstraintLayout, so a plain ConstraintLayout under this id
   * fails the cast; other bindings use the same id name for other classes.
   */
  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final ImageView mediaInfoLayout;

  @NonNull
  public final ImageView mediaLayoutBg;

  @NonNull
  public final LinearLayout reference;

  /**
   * Holds a binding rather than a view; it is built by passing the view found under reference_1 to
   * RulerViewLayoutBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final RulerViewLayoutBinding reference1;

  @NonNull
  public final ScaleImageView showCover;

  @NonNull
  public final TextView showGrade;

  @NonNull
  public final TextView showName;

  @NonNull
  public final TextView showTag;

  @NonNull
  public final TextView tvCue;

  private RegisterMediaDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnOk, @NonNull RoundConstraintLayout layout,
      @NonNull ImageView mediaInfoLayout, @NonNull ImageView mediaLayoutBg,
      @NonNull LinearLayout reference, @NonNull RulerViewLayoutBinding reference1,
      @NonNull ScaleImageView showCover, @NonNull TextView showGrade, @NonNull TextView showName,
      @NonNull TextView showTag, @NonNull TextView tvCue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layout = layout;
    this.mediaInfoLayout = mediaInfoLayout;
    this.mediaLayoutBg = mediaLayoutBg;
    this.reference = reference;
    this.reference1 = reference1;
    this.showCover = showCover;
    this.showGrade = showGrade;
    this.showName = showName;
    this.showTag = showTag;
    this.tvCue = tvCue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterMediaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterMediaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent, when given, only supplies layout params, and
    // addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.register_media_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterMediaDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout;
      RoundConstraintLayout layout = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.media_info_layout;
      ImageView mediaInfoLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoLayout == null) {
        break missingId;
      }

      id = R.id.media_layout_bg;
      ImageView mediaLayoutBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaLayoutBg == null) {
        break missingId;
      }

      id = R.id.reference;
      LinearLayout reference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      // Looked up as plain View with no cast, because it is only handed on to
      // RulerViewLayoutBinding.bind.
      View reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as reference_1 is found, before show_cover and the later ids
      // are checked. An exception from it leaves this method at once. If a later id is missing,
      // the nested binding is simply discarded.
      RulerViewLayoutBinding binding_reference1 = RulerViewLayoutBinding.bind(reference1);

      id = R.id.show_cover;
      ScaleImageView showCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (showCover == null) {
        break missingId;
      }

      id = R.id.show_grade;
      TextView showGrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showGrade == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.show_tag;
      TextView showTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showTag == null) {
        break missingId;
      }

      id = R.id.tv_cue;
      TextView tvCue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all twelve lookups; the nested
      // binding, not the reference_1 view, is what gets passed on.
      return new RegisterMediaDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk, layout,
          mediaInfoLayout, mediaLayoutBg, reference, binding_reference1, showCover, showGrade,
          showName, showTag, tvCue);
    }
    // Example: if show_grade is absent, id still holds R.id.show_grade and the message ends with a
    // resource name in the form package:id/show_grade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
