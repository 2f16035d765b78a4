/*
 * Wraps the tree inflated from R.layout.question_main_view_list_item, a ConstraintLayout root with
 * an avatar, a separate ConstraintLayout named profileLayout, and content, name, tag and title
 * texts. inflate creates the tree and passes it to bind. bind checks the six children by id in a
 * fixed order, and constructs the object only when all are present. The first missing id is
 * reported through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.cybetix.soda.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionMainViewListItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Found by the id profile_layout through a lookup, unlike the root. It has the same type as the
   * root but is held separately.
   */
  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private QuestionMainViewListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ConstraintLayout profileLayout,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.profileLayout = profileLayout;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionMainViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. The add follows below if
    // requested.
    View root = inflater.inflate(R.layout.question_main_view_list_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionMainViewListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      // Cast to ConstraintLayout, so any other view type at profile_layout throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout profileLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new QuestionMainViewListItemBinding((ConstraintLayout) rootView, ivAvatar,
          profileLayout, tvContent, tvName, tvTag, tvTitle);
    }
    // With iv_avatar and profile_layout present but tv_content missing, id is R.id.tv_content, so
    // the message names it and tv_name, tv_tag and tv_title are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
