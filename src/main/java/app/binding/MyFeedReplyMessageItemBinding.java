/*
 * Binds a reply message list item under a ConstraintLayout root. The item has a tag icon, a
 * loading indicator, name, description and content text, two text views named reference and
 * reference1, and a generic view with id layout. inflate creates the item unattached, optionally
 * adds it to the parent, and hands it to bind. bind resolves the eight children in declaration
 * order, leaving id on the one being searched so that the first absent view is named in the thrown
 * exception. When bind returns, no field is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class MyFeedReplyMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Typed only as View, so callers that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView reference;

  /**
   * Bound from the id reference_1; the field name drops the underscore.
   */
  @NonNull
  public final TextView reference1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private MyFeedReplyMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTagIcon, @NonNull View layout, @NonNull ProgressBar loading,
      @NonNull TextView reference, @NonNull TextView reference1, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.layout = layout;
    this.loading = loading;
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

  @NonNull
  public static MyFeedReplyMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.message_p2p_my_feed_text_reply_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFeedReplyMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      // A plain View lookup accepts any widget type carrying this id.
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.reference;
      TextView reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the eight children are passed in the same order
      // as the constructor's fields.
      return new MyFeedReplyMessageItemBinding((ConstraintLayout) rootView, ivTagIcon, layout,
          loading, reference, reference1, tvContent, tvDesc, tvName);
    }
    // For example, if only reference_1 is missing, the lookups for iv_tag_icon through reference
    // succeed and id is R.id.reference_1. The lookups for tv_content, tv_desc and tv_name never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
