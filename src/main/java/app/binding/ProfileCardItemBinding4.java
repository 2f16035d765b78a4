/*
 * Binds profile_card_item_4, a ConstraintLayout card with an avatar, a gender icon, an inner
 * ConstraintLayout and four text views. inflate creates the tree and always delegates to bind.
 * bind looks each child up by ID in a fixed order and returns a complete binding, or throws
 * NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardItemBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView genderIcon;

  /**
   * Found as a child under R.id.layout. It is not the root, even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView age;

  /**
   * content and name are AppCompatTextView while address and age are plain TextView, so the layout
   * must declare classes that fit these typed assignments in bind.
   */
  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView name;

  private ProfileCardItemBinding4(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView genderIcon,
      @NonNull ConstraintLayout layout, @NonNull TextView address, @NonNull TextView age,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.genderIcon = genderIcon;
    this.layout = layout;
    this.address = address;
    this.age = age;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_card_item_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardItemBinding4 bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup so the break reports it. For example, if tv_age is
    // missing, id is R.id.tv_age when the block exits, and tv_content and tv_name are never looked
    // up.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all seven
      // children were found.
      return new ProfileCardItemBinding4((ConstraintLayout) rootView, avatar, genderIcon, layout,
          address, age, content, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
