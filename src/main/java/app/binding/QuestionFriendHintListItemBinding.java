/*
 * Binds question_friend_hint_list_item by resolving its hint TextView below the root. inflate
 * defers attachment so bind receives the row root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Views of question_friend_hint_list_item: the hint text.
 */
public final class QuestionFriendHintListItemBinding implements ViewBinding {
  /**
   * Typed as plain View, so the layout root may be of any view class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvContent;

  private QuestionFriendHintListItemBinding(@NonNull View rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFriendHintListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.question_friend_hint_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFriendHintListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      // Searches the descendants of rootView and casts to TextView at this assignment.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new QuestionFriendHintListItemBinding(rootView, tvContent);
    }
    // Only tv_content can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
