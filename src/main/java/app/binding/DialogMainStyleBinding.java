/*
 * Binds the main-style dialog: it finds the image, title, content, two action buttons and the
 * cancel view, then holds them with the LinearLayout root. Inflate creates the tree and passes it
 * to bind. Bind checks the six ids in order and returns a binding only when every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds fragment_dialog_main_style: image, title, content, two link buttons and a cancel button.
 */
public final class DialogMainStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnOk1;

  @NonNull
  public final Button btnOk2;

  /**
   * Typed as TextView, so the layout may give btn_cancel a TextView or any subclass of it,
   * including a Button.
   */
  @NonNull
  public final TextView btnCancel;

  private DialogMainStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull Button btnOk1, @NonNull Button btnOk2, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnOk1 = btnOk1;
    this.btnOk2 = btnOk2;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_main_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      // The explicit cast does what the generic return would do anyway. A view of another class
      // throws ClassCastException, while an absent one yields null and leads to the break.
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // btn_ok_1 is checked before btn_ok_2, so if both are missing, only btn_ok_1 is named in the
      // exception.
      id = R.id.btn_ok_1;
      Button btnOk1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk1 == null) {
        break missingId;
      }

      id = R.id.btn_ok_2;
      Button btnOk2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk2 == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a LinearLayout for this cast.
      return new DialogMainStyleBinding((LinearLayout) rootView, ivImage, tvTitle, tvContent, btnOk1, btnOk2, btnCancel);
    }
    // At this point id holds the first id whose lookup returned null, turned into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
