/*
 * Binds the layout topic_detail_profile_list_item, which has a constraint-layout root. It holds an
 * avatar view, a gender icon, an image under reference_1, and text views for address and name. The
 * one inflate method takes a parent and defers to bind, which requires all five children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.story.AvatarWithMoodView;

public final class TopicDetailProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The child with id avatar must be an AvatarWithMoodView or a subclass, or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AvatarWithMoodView avatar;

  @NonNull
  public final ImageView icGender;

  /**
   * An ImageView here, while the story reply item binds reference_1 as a TextView.
   */
  @NonNull
  public final ImageView reference1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private TopicDetailProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarWithMoodView avatar, @NonNull ImageView icGender,
      @NonNull ImageView reference1, @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icGender = icGender;
    this.reference1 = reference1;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params without attaching, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.topic_detail_profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailProfileItemBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    // Order is avatar, ic_gender, reference_1, tv_address, tv_name, so a missing tv_address means
    // the three before it were found.
    missingId: {
      id = R.id.avatar;
      AvatarWithMoodView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView icGender = ViewBindings.findChildViewById(rootView, id);
      if (icGender == null) {
        break missingId;
      }

      id = R.id.reference_1;
      ImageView reference1 = ViewBindings.findChildViewById(rootView, id);
      if (reference1 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast is the last check, so a full set of children under a root that is not a
      // ConstraintLayout still fails here.
      return new TopicDetailProfileItemBinding((ConstraintLayout) rootView, avatar, icGender,
          reference1, tvAddress, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
