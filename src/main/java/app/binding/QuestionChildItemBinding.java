/*
 * Holds the four required children of a question list item whose root is a rounded
 * ConstraintLayout. inflate builds the item and delegates to bind. bind resolves btn_ok,
 * iv_avatar, profile_layout and tv_title in that order, returns a complete binding when all of
 * them exist, and otherwise throws with the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QuestionChildItemBinding implements ViewBinding {
  /**
   * Typed as the custom rounded layout, so getRoot gives callers its specific type without a cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Bound from iv_avatar, not from an id named avatar.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView tvTitle;

  private QuestionChildItemBinding(@NonNull RoundConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout profileLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.avatar = avatar;
    this.profileLayout = profileLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionChildItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Each failed lookup breaks here with id unchanged, so the code after the block reports the
    // view that was being sought at that moment.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RoundConstraintLayout, even when all four
      // children were found.
      return new QuestionChildItemBinding((RoundConstraintLayout) rootView, btnOk, avatar,
          profileLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuestionChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.question_main_1_child_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
