/*
 * Binds the register_music_dialog layout: a ConstraintLayout root containing a cancel ImageButton,
 * an OK Button, a RoundConstraintLayout, two background images, a ScaleImageView cover and three
 * text views. Besides the three-argument inflate there is a one-argument form that inflates with
 * no parent. Either path ends in bind, which resolves nine children by id in a fixed order and
 * throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegisterMusicDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Found by id below the root and cast to RoundConstraintLayout, so it is a separate view from
   * the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final RoundConstraintLayout layout;

  @NonNull
  public final ImageView mediaLayoutBg;

  @NonNull
  public final ImageView musicInfoLayout;

  @NonNull
  public final TextView showContent;

  @NonNull
  public final ScaleImageView showCover;

  @NonNull
  public final TextView showName;

  @NonNull
  public final TextView showTag;

  /**
   * Private, so instances come only from bind, after each of the nine lookups has been checked for
   * null.
   */
  private RegisterMusicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnOk,
      @NonNull RoundConstraintLayout layout, @NonNull ImageView mediaLayoutBg,
      @NonNull ImageView musicInfoLayout, @NonNull TextView showContent,
      @NonNull ScaleImageView showCover, @NonNull TextView showName, @NonNull TextView showTag) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.layout = layout;
    this.mediaLayoutBg = mediaLayoutBg;
    this.musicInfoLayout = musicInfoLayout;
    this.showContent = showContent;
    this.showCover = showCover;
    this.showName = showName;
    this.showTag = showTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not resolved against
    // any parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means attaching happens only in the branch below; that branch calls
    // parent.addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.register_music_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterMusicDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Checked in the order btn_cancel, btn_ok, layout, media_layout_bg, music_info_layout,
    // show_content, show_cover, show_name, show_tag: if only music_info_layout and show_name are
    // absent, id is R.id.music_info_layout at the break, and show_name is never reached.
    missingId: {
      id = R.id.btn_cancel;
      ImageButton btnCancel = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout;
      // A view under the layout id that is not a RoundConstraintLayout throws ClassCastException
      // here rather than the missing-view error.
      RoundConstraintLayout layout = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.media_layout_bg;
      ImageView mediaLayoutBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaLayoutBg == null) {
        break missingId;
      }

      id = R.id.music_info_layout;
      ImageView musicInfoLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (musicInfoLayout == null) {
        break missingId;
      }

      id = R.id.show_content;
      TextView showContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.show_cover;
      ScaleImageView showCover = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (showCover == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.show_tag;
      TextView showTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showTag == null) {
        break missingId;
      }

      // All nine lookups succeeded by this point; only the cast of the root to ConstraintLayout
      // can still fail.
      return new RegisterMusicDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk, layout,
          mediaLayoutBg, musicInfoLayout, showContent, showCover, showName, showTag);
    }
    // The id left from the failed step is expanded with getResourceName and appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
