/*
 * Binds the question_friend_list_item row, exposing avatar, name, gender and relation icons,
 * content text, an action frame and a progress bar. inflate builds the row, and bind resolves
 * seven children by id. The container field is not looked up: it is the root itself cast to
 * ConstraintLayout, so container and getRoot return the same object. Lookups stop at the first
 * missing id, which a NullPointerException names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FriendListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Same object as rootView, set from the root cast in bind rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FrameLayout btnOk;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView specialRelationIcon;

  private FriendListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ConstraintLayout container,
      @NonNull TextView tvContent, @NonNull FrameLayout btnOk,
      @NonNull ImageView genderIcon, @NonNull ProgressBar loadingBar, @NonNull TextView nameText,
      @NonNull ImageView specialRelationIcon) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.tvContent = tvContent;
    this.btnOk = btnOk;
    this.genderIcon = genderIcon;
    this.loadingBar = loadingBar;
    this.nameText = nameText;
    this.specialRelationIcon = specialRelationIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind sees the row's own root, then attaches on request;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.question_friend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Lookups run from btn_ok to tv_name, which differs from the constructor's parameter order. If
    // both tv_name and btn_ok are missing, btn_ok is reported because it is checked first.
    missingId: {
      id = R.id.btn_ok;
      // btnOk is typed FrameLayout; the generic lookup casts to the declared type, so a
      // view of another class under btn_ok fails with ClassCastException.
      FrameLayout btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ic_gender;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup's cast requires iv_avatar to be a CircleImageView, not a plain ImageView.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_special_relation;
      ImageView specialRelationIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialRelationIcon == null) {
        break missingId;
      }

      // No null check is needed because this is the root. The cast throws ClassCastException
      // before the loading lookup if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A new view must be added both to the lookups and to the matching constructor position,
      // because arguments are passed by position.
      return new FriendListItemBinding((ConstraintLayout) rootView, avatarImage, container,
          tvContent, btnOk, genderIcon, loadingBar, nameText, specialRelationIcon);
    }
    // The break left id at the failed lookup, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
