/*
 * Binds a message list item rooted in a LinearLayout that holds a SodaBubbleImageView photo, a tag
 * icon ImageView and a DonutProgress from the circleprogress library. inflate inflates the item
 * unattached, adds the root to the parent when asked, and calls bind. bind looks up iv_photo,
 * iv_tag_icon and progress in that order and constructs the binding once all three are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaBubbleImageView;

import com.github.lzyzsd.circleprogress.DonutProgress;

public final class MyPhotoMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SodaBubbleImageView ivPhoto;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final DonutProgress progress;

  private MyPhotoMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull SodaBubbleImageView ivPhoto, @NonNull ImageView tagIcon,
      @NonNull DonutProgress progress) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tagIcon = tagIcon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPhotoMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout params; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.message_p2p_my_photo_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPhotoMessageItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_photo;
      // The SodaBubbleImageView type comes from the assignment, so a view of another class under
      // iv_photo throws ClassCastException here instead of breaking out.
      SodaBubbleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      // The DonutProgress is found by id like any other child, and the same type rule applies to
      // it.
      DonutProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // All three children are non-null here, and the root cast requires a LinearLayout.
      return new MyPhotoMessageItemBinding((LinearLayout) rootView, ivPhoto, tagIcon, progress);
    }
    // For example, if progress is absent, id holds R.id.progress and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
