/*
 * Holds typed references to the seven required children of a message list item whose root is a
 * LinearLayout. inflate builds the item from its layout and then calls bind, and bind can also be
 * used alone on a view inflated elsewhere. bind checks the children in a fixed order and either
 * returns a fully populated binding or throws with the missing id, so a returned instance never
 * has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CustomMessageItemBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot so that an adapter or parent can attach or recycle it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final View divider;

  @NonNull
  public final ScaleImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional, so bind must pass them in exactly this order. Some share a type,
   * such as the two TextViews, so a swap would still compile and would silently mix up the views.
   */
  private CustomMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull Button btnOk, @NonNull View divider,
      @NonNull ScaleImageView image, @NonNull ConstraintLayout layout,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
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
  public static CustomMessageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // When several children are missing, only the first in this order (avatar, btn_ok, divider and
    // so on) is reported.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ScaleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomMessageItemBinding((LinearLayout) rootView, avatar, btnOk, divider, image,
          layout, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static CustomMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater use parent to build the root's
    // layout params. It also makes inflate return the item root itself rather than the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.message_p2p_user_custom_message_1_list_item, parent, false);
    // Attaching here, after inflation, has the same effect as letting the inflater attach, while
    // root keeps pointing at the item.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
