/*
 * Binds a profile search layout holding a search field, an avatar, name, tag and card texts, an
 * icon, a shadow view and a two-part reference block. Only bind is offered, so the caller passes
 * an already inflated view. bind resolves ten children by id and takes container from the root
 * itself, so container and getRoot are the same ConstraintLayout. Lookups stop at the first
 * missing id, which is reported in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SearchProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView checkCardText;

  @NonNull
  public final ImageView icon;

  /**
   * A second ConstraintLayout found under layout2, distinct from container, which is the root.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final EditText searchEditText;

  /**
   * Typed as plain View, so any view class under shadow_bg passes the lookup's cast.
   */
  @NonNull
  public final View shadowBackground;

  @NonNull
  public final TextView tagText;

  /**
   * The lookup's cast requires reference_1 to be a RoundLinearLayout.
   */
  @NonNull
  public final RoundLinearLayout referenceLayout;

  @NonNull
  public final TextView referenceText;

  private SearchProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ConstraintLayout container,
      @NonNull TextView checkCardText, @NonNull ImageView icon,
      @NonNull ConstraintLayout layoutContainer, @NonNull TextView nameText,
      @NonNull EditText searchEditText, @NonNull View shadowBackground, @NonNull TextView tagText,
      @NonNull RoundLinearLayout referenceLayout, @NonNull TextView referenceText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.container = container;
    this.checkCardText = checkCardText;
    this.icon = icon;
    this.layoutContainer = layoutContainer;
    this.nameText = nameText;
    this.searchEditText = searchEditText;
    this.shadowBackground = shadowBackground;
    this.tagText = tagText;
    this.referenceLayout = referenceLayout;
    this.referenceText = referenceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchProfileBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Ten lookups run from ed_search to tv_tag. If only shadow_bg is absent, six succeed and the
    // error names shadow_bg.
    missingId: {
      id = R.id.ed_search;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // This cast sits after the third lookup, so a root of another class fails with
      // ClassCastException before layout2 is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout2;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.reference_1;
      RoundLinearLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.reference_2;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.shadow_bg;
      View shadowBackground = ViewBindings.findChildViewById(rootView, id);
      if (shadowBackground == null) {
        break missingId;
      }

      id = R.id.tv_check_card;
      TextView checkCardText = ViewBindings.findChildViewById(rootView, id);
      if (checkCardText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Arguments are matched by position, and this order differs from the lookup order, so check
      // both when adding a view.
      return new SearchProfileBinding((ConstraintLayout) rootView, avatarImage, container,
          checkCardText, icon, layoutContainer, nameText, searchEditText, shadowBackground, tagText,
          referenceLayout, referenceText);
    }
    // Only a break reaches here, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
