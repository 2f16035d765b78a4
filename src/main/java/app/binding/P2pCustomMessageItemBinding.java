/*
 * Binds the message_p2p_user_custom_message_2_list_item layout: a LinearLayout root with a
 * CircleImageView avatar, an OK button, a divider, a ScaleImageView, a child ConstraintLayout and
 * title and content text views. inflate creates the root and hands it to bind, which resolves
 * seven children by id in a fixed order. The first id not found below the root is reported in a
 * NullPointerException, and any view found under an id but of the wrong class fails its cast
 * instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class P2pCustomMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Button btnOk;

  /**
   * Typed as plain View, so bind needs no cast and any view class under the divider id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ScaleImageView image;

  /**
   * A child found by id, not the root; unlike several other bindings, layout here is distinct from
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private P2pCustomMessageItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull Button btnOk, @NonNull View divider, @NonNull ScaleImageView image,
      @NonNull ConstraintLayout layout, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnOk = btnOk;
    this.divider = divider;
    this.image = image;
    this.layout = layout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pCustomMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind receives its own root; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.message_p2p_user_custom_message_2_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pCustomMessageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Checked in the order avatar, btn_ok, divider, image, layout, tv_content, tv_title: with
    // btn_ok and image both absent, id is R.id.btn_ok at the break, so only btn_ok is named.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast, matching the plain View field, so only a missing divider can stop this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ScaleImageView image = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      // Cast to ConstraintLayout, so a view of another class carrying the layout id throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      // Every argument was null-checked above; only the root cast to LinearLayout can still fail
      // at this point.
      return new P2pCustomMessageItemBinding((LinearLayout) rootView, avatar, btnOk, divider,
          image, layout, tvContent, tvTitle);
    }
    // id still holds the id of the failed step, which getResourceName expands to its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
