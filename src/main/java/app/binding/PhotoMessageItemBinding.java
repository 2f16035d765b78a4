/*
 * Binds the message_p2p_user_photo_message_list_item layout, a LinearLayout root holding a
 * CircleImageView avatar, a SodaBubbleImageView photo and a DonutProgress ring. inflate creates
 * the tree unattached, adds it to parent when asked, then calls bind. bind resolves avatar,
 * iv_photo and progress in that order and throws naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaBubbleImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PhotoMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SodaBubbleImageView ivPhoto;

  /**
   * Assignment in bind requires the progress id to hold a DonutProgress; any other view type
   * throws ClassCastException.
   */
  @NonNull
  public final DonutProgress progress;

  private PhotoMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull SodaBubbleImageView ivPhoto,
      @NonNull DonutProgress progress) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivPhoto = ivPhoto;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.message_p2p_user_photo_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoMessageItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // If iv_photo and progress are both missing, iv_photo is reached first and is the id named in
    // the exception.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      SodaBubbleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.progress;
      DonutProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new PhotoMessageItemBinding((LinearLayout) rootView, avatar, ivPhoto, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
