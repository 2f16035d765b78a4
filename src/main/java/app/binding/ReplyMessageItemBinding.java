/*
 * Binds a reply row rooted in a ConstraintLayout to seven children: an avatar, a view under the id
 * layout, two reference text views, and content, description and name text. bind checks all seven
 * ids in order and reports the first one missing by its resource name; the private constructor
 * runs only when all are present. inflate creates the row from its layout and passes it through
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReplyMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Held as a plain View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final TextView reference;

  /**
   * Bound to the id reference_1; the field name drops the underscore.
   */
  @NonNull
  public final TextView reference1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ReplyMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull View layout, @NonNull TextView reference,
      @NonNull TextView reference1, @NonNull TextView tvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layout = layout;
    this.reference = reference;
    this.reference1 = reference1;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run avatar, layout, reference, reference_1, tv_content, tv_desc, tv_name; if
   * tv_desc were absent, tv_name is never looked up and the message names tv_desc. A root that is
   * not a ConstraintLayout fails the final cast.
   */
  @NonNull
  public static ReplyMessageItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      // A view with this id but another class throws ClassCastException here rather than the
      // missing-view exception.
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView reference1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ReplyMessageItemBinding((ConstraintLayout) rootView, avatar, layout, reference,
          reference1, tvContent, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReplyMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the root is added by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.message_p2p_user_feed_text_reply_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
