/*
 * Binds the report-tip message list item, a ConstraintLayout with a cancel image button, a
 * reference image and name and content text views. inflate builds the tree from
 * message_report_tip_list_item and hands it to bind. bind resolves four ids in order and stops at
 * the first missing one with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class MessageReportTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancelButton comes from btn_cancel and must be an ImageButton; a plain ImageView under that id
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final ImageButton cancelButton;

  /**
   * reference is required like every other field, even though it is bound from an id also named
   * reference.
   */
  @NonNull
  public final ImageView reference;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  private MessageReportTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull ImageView reference, @NonNull TextView content,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.reference = reference;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageReportTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only when attachToParent is true.
    // In that case parent must be non-null.
    View root = inflater.inflate(R.layout.message_report_tip_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReportTipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is btn_cancel, reference, tv_content, tv_name. The first null decides the
      // reported id, and the remaining ids are skipped.
      id = R.id.btn_cancel;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.reference;
      ImageView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException after
      // all four lookups passed.
      return new MessageReportTipBinding((ConstraintLayout) rootView, cancelButton, reference,
          content, name);
    }
    // Example: with btn_cancel and reference found but tv_content missing, id is R.id.tv_content
    // here, so the message ends with id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
