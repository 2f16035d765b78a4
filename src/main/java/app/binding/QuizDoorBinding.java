/*
 * Binds the quiz entry screen under a LinearLayout root: an avatar, a user name, two
 * RelativeLayout sections and two further text views. The no-parent inflate overload delegates to
 * the three-argument one, which inflates the layout and passes its root to bind. bind resolves the
 * six children in field order and builds the holder only when all are present; otherwise it
 * reports the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.SodaCircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuizDoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SodaCircleImageView avatarView;

  /**
   * directLayout and quizLayout share one type and differ only by the ids rl_inside_direct and
   * rl_inside_quiz. Swapping those ids in the layout would silently swap the fields.
   */
  @NonNull
  public final RelativeLayout directLayout;

  @NonNull
  public final RelativeLayout quizLayout;

  @NonNull
  public final TextView tempInText;

  /**
   * tempInText and tempInText2 come from tv_temp_in and tv_temp_in2 and are both TextViews, so the
   * same silent swap applies to them.
   */
  @NonNull
  public final TextView tempInText2;

  @NonNull
  public final TextView userNameText;

  private QuizDoorBinding(@NonNull LinearLayout rootView,
      @NonNull SodaCircleImageView avatarView, @NonNull RelativeLayout directLayout,
      @NonNull RelativeLayout quizLayout, @NonNull TextView tempInText,
      @NonNull TextView tempInText2, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.directLayout = directLayout;
    this.quizLayout = quizLayout;
    this.tempInText = tempInText;
    this.tempInText2 = tempInText2;
    this.userNameText = userNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiz_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizDoorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // If the avatar and both layouts are present but tv_temp_in is missing, the break leaves id at
    // R.id.tv_temp_in, and tv_temp_in2 and tv_user_name are never searched.
    missingId: {
      id = R.id.iv_avatar;
      SodaCircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rl_inside_direct;
      RelativeLayout directLayout = ViewBindings.findChildViewById(rootView, id);
      if (directLayout == null) {
        break missingId;
      }

      id = R.id.rl_inside_quiz;
      RelativeLayout quizLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizLayout == null) {
        break missingId;
      }

      id = R.id.tv_temp_in;
      TextView tempInText = ViewBindings.findChildViewById(rootView, id);
      if (tempInText == null) {
        break missingId;
      }

      id = R.id.tv_temp_in2;
      TextView tempInText2 = ViewBindings.findChildViewById(rootView, id);
      if (tempInText2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new QuizDoorBinding((LinearLayout) rootView, avatarView, directLayout, quizLayout,
          tempInText, tempInText2, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
