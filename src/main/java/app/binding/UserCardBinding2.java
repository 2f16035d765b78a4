/*
 * Binds a ConstraintLayout-rooted card with a circular avatar, name, tag and content texts, a
 * progress bar, two action views and three reference views. Only bind is offered, so the caller
 * must supply a view already inflated from the matching layout. bind looks up ten ids in
 * declaration order and throws a NullPointerException naming the first missing id, and the
 * resulting object holds every view as a final field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Bound from btn_ok_2 and typed as TextView rather than Button, so the cast accepts any TextView
   * subclass there, Button included.
   */
  @NonNull
  public final TextView btnOkAlt;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * referenceImage, referenceText and referenceDivider come from ids reference, reference_1 and
   * reference_2 and are cast to ImageView, TextView and plain View;
   * MessageP2pUserSpecialRelationListItemBinding binds the same ids as plain Views.
   */
  @NonNull
  public final ImageView referenceImage;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final View referenceDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private UserCardBinding2(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull TextView btnOkAlt, @NonNull CircleImageView avatarImage,
      @NonNull ProgressBar progressBar, @NonNull ImageView referenceImage,
      @NonNull TextView referenceText, @NonNull View referenceDivider, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOkAlt = btnOkAlt;
    this.avatarImage = avatarImage;
    this.progressBar = progressBar;
    this.referenceImage = referenceImage;
    this.referenceText = referenceText;
    this.referenceDivider = referenceDivider;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the card's root; findChildViewById searches only below it, and the final cast
   * requires it to be a ConstraintLayout.
   */
  @NonNull
  public static UserCardBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Example: with btn_ok present and btn_ok_2 absent, lookups stop at the second step and the
    // message names btn_ok_2, even if later ids are also absent.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_2;
      TextView btnOkAlt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOkAlt == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reference;
      ImageView referenceImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (referenceImage == null) {
        break missingId;
      }

      id = R.id.reference_1;
      TextView referenceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.reference_2;
      View referenceDivider = ViewBindings.findChildViewById(rootView, id);
      if (referenceDivider == null) {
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

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new UserCardBinding2((ConstraintLayout) rootView, btnOk, btnOkAlt, avatarImage,
          progressBar, referenceImage, referenceText, referenceDivider, tvContent, tvName, tvTag);
    }
    // getResourceName yields package:id/name, and throws Resources.NotFoundException instead if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
