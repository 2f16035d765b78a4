/*
 * Binds a media list item with a ConstraintLayout root: an ok button, a cover image, a name and a
 * content text. inflate builds the item, and bind resolves the four children, so a returned
 * binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button okButton;

  /**
   * Typed as ScaleImageView, so the iv_cover view must be of that type or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ScaleImageView cover;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  private RegisterMediaItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button okButton,
      @NonNull ScaleImageView cover, @NonNull TextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.cover = cover;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the item root is returned. attachToParent true then adds it
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.register_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_ok, iv_cover, tv_content and tv_name in that order. With tv_content and tv_name
   * both absent, only tv_content is named.
   */
  @NonNull
  public static RegisterMediaItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ScaleImageView cover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RegisterMediaItemBinding((ConstraintLayout) rootView, okButton, cover, content,
          name);
    }
    // The message carries the full resource name from getResourceName, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
