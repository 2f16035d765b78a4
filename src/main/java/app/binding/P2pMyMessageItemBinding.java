/*
 * Binds a message row made of an icon, an inner LinearLayout, a progress bar and a content text
 * under a LinearLayout root. inflate builds the row, and bind finds the four children in order,
 * throwing a NullPointerException that names the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class P2pMyMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvContent;

  private P2pMyMessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTagIcon,
      @NonNull LinearLayout layout, @NonNull ProgressBar loading, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.layout = layout;
    this.loading = loading;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pMyMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.message_p2p_my_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pMyMessageItemBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // Order is iv_tag_icon, layout, loading, tv_content; a row lacking loading fails there, and
    // tv_content is never looked up.
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      // This inner LinearLayout is a descendant found by id and is a different object from the
      // root, even though both are LinearLayouts.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // succeeded.
      return new P2pMyMessageItemBinding((LinearLayout) rootView, ivTagIcon, layout, loading,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
