/*
 * Wraps an already inflated avatar-and-photos view tree and exposes its five required children as
 * typed final fields. The only way to build an instance is bind, which looks up each child under
 * the given root in a fixed order. It either returns a fully populated binding or throws, naming
 * the first id it could not find. There is no inflate method, so callers pass in a root view they
 * already hold.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarPhotosBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView photo1;

  @NonNull
  public final ImageView photo2;

  @NonNull
  public final ImageView photo3;

  private AvatarPhotosBinding(@NonNull View rootView, @NonNull View avatarBg,
      @NonNull CircleImageView avatar, @NonNull ImageView photo1, @NonNull ImageView photo2,
      @NonNull ImageView photo3) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.avatar = avatar;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is kept as a plain View. findChildViewById searches only the root's children, so if
   * the root is not a ViewGroup every lookup returns null and the first check reports avatar_bg.
   */
  @NonNull
  public static AvatarPhotosBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      View avatarBg = ViewBindings.findChildViewById(rootView, R.id.avatar_bg);
      if (avatarBg == null) {
        id = R.id.avatar_bg;
        break missingId;
      }

      CircleImageView avatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (avatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      ImageView photo1 = ViewBindings.findChildViewById(rootView, R.id.iv_photo1);
      if (photo1 == null) {
        id = R.id.iv_photo1;
        break missingId;
      }

      ImageView photo2 = ViewBindings.findChildViewById(rootView, R.id.iv_photo2);
      if (photo2 == null) {
        id = R.id.iv_photo2;
        break missingId;
      }

      ImageView photo3 = ViewBindings.findChildViewById(rootView, R.id.iv_photo3);
      if (photo3 == null) {
        id = R.id.iv_photo3;
        break missingId;
      }

      return new AvatarPhotosBinding(rootView, avatarBg, avatar, photo1, photo2, photo3);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
