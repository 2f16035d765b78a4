/*
 * Binds an existing view tree to typed references for a checkbox, an icon and two text views.
 * There is no inflate here, so the caller must supply an already inflated root whose top-level
 * view is a ConstraintLayout. bind checks each ID in turn and stops at the first one that is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class GlbtTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView tag;

  private GlbtTagItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView icon, @NonNull TextView content, @NonNull TextView tag) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icon = icon;
    this.content = content;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlbtTagItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id on the ID that failed, for example R.id.iv_icon when only the icon is
    // absent, and the message below names that ID.
    missingId: {
      id = R.id.chb_glbt;
      CheckBox chbGlbt = ViewBindings.findChildViewById(rootView, id);
      if (chbGlbt == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Field names drop the ID prefixes: checkbox is chb_glbt, icon is iv_icon, content is
      // tv_content and tag is tv_tag.
      return new GlbtTagItemBinding((ConstraintLayout) rootView, chbGlbt, ivIcon, tvContent, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
