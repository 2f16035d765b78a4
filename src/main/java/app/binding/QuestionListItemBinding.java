/*
 * Binds a question list card whose root is a RoundConstraintLayout: two buttons, an avatar, a
 * profile layout, a time text and a title. inflate builds the card, and bind resolves the six
 * children by id in a fixed order. It stops with a NullPointerException naming the first child not
 * found. getRoot returns the root typed as RoundConstraintLayout, so callers need no cast.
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

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionListItemBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Bound to btn_ok_2. Both buttons are required, so a layout lacking either one fails bind.
   */
  @NonNull
  public final Button okButton2;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private QuestionListItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull Button okButton2, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout profileLayout, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.okButton2 = okButton2;
    this.avatar = avatar;
    this.profileLayout = profileLayout;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the card the parent's layout params
    // while keeping the card itself as the returned view.
    View root = inflater.inflate(R.layout.question_list_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the root is not a RoundConstraintLayout, every lookup can still succeed and the cast in the
   * final return then throws ClassCastException.
   */
  @NonNull
  public static QuestionListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_2;
      Button okButton2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      // profileLayout is typed ConstraintLayout, so any subclass of it under profile_layout passes
      // the cast.
      ConstraintLayout profileLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new QuestionListItemBinding((RoundConstraintLayout) rootView, btnOk, okButton2,
          avatar, profileLayout, time, title);
    }
    // id is whichever constant was set last before the break, for example iv_avatar when only the
    // avatar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
