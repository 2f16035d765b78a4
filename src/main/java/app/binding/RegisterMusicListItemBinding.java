/*
 * Wraps the tree inflated from R.layout.register_music_list_item, a ConstraintLayout root with an
 * OK button, a ScaleImageView cover, and content and name texts. inflate creates the tree and
 * passes it to bind. bind looks up the four children by id in order, and constructs the object
 * only when every one is found, so each public field is non-null.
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

public final class RegisterMusicListItemBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Found by iv_cover and cast to ScaleImageView. A different view type there throws
   * ClassCastException.
   */
  @NonNull
  public final ScaleImageView ivCover;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private RegisterMusicListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull ScaleImageView ivCover, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterMusicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching is a separate step.
    View root = inflater.inflate(R.layout.register_music_list_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterMusicListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ScaleImageView ivCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached after btn_ok, iv_cover, tv_content and tv_name are all found. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new RegisterMusicListItemBinding((ConstraintLayout) rootView, btnOk, ivCover,
          tvContent, tvName);
    }
    // The first missing lookup decides the message. If btn_ok itself is absent, id is R.id.btn_ok
    // and none of the other three ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
