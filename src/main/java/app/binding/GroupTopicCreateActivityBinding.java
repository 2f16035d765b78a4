/*
 * Holds typed references to the eighteen child views of the group_topic_create_activity layout,
 * whose root is a SodaSwipeBackLayout. Both inflate overloads build the tree and pass it to bind.
 * bind walks the ids one at a time in the same order as the fields, storing each found view in a
 * local and breaking out at the first that is absent. Only a complete set reaches the private
 * constructor, so every field of a returned instance is non-null and no partial binding is
 * exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.GroupImageView;
import cn.com.cybetix.soda.app.evolution.main.group.widgets.GroupVoteView;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

public final class GroupTopicCreateActivityBinding implements ViewBinding {
  @NonNull
  private final SodaSwipeBackLayout rootView;

  /**
   * GroupImageView and GroupVoteView are bound directly as their own classes. A layout that
   * declares a different type at add_pic or add_vote therefore fails with ClassCastException
   * inside bind, not with a null.
   */
  @NonNull
  public final GroupImageView addPic;

  @NonNull
  public final RelativeLayout addPicRe;

  @NonNull
  public final GroupVoteView addVote;

  @NonNull
  public final RelativeLayout addvoteRe;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ScrollView createTopicScrollview;

  @NonNull
  public final ImageView icGroupIconAddPhoto;

  @NonNull
  public final ImageView icGroupIconAddVote;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final LinearLayout topicButtonIcon;

  @NonNull
  public final TextView topicCreateAddPic;

  @NonNull
  public final TextView topicCreateAddVote;

  @NonNull
  public final EditText topicCreateContent;

  @NonNull
  public final TextView topicCreatePromptTv;

  @NonNull
  public final EditText topicCreateTitle;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View topicCreateUnderline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every view in field order. The argument order in bind's return must match this list,
   * because many parameters share a type and a swap would still compile.
   */
  private GroupTopicCreateActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull GroupImageView addPic, @NonNull RelativeLayout addPicRe,
      @NonNull GroupVoteView addVote, @NonNull RelativeLayout addvoteRe,
      @NonNull ImageButton btnBack, @NonNull TextView btnOk,
      @NonNull ScrollView createTopicScrollview, @NonNull ImageView icGroupIconAddPhoto,
      @NonNull ImageView icGroupIconAddVote, @NonNull FrameLayout titleBar,
      @NonNull LinearLayout topicButtonIcon, @NonNull TextView topicCreateAddPic,
      @NonNull TextView topicCreateAddVote, @NonNull EditText topicCreateContent,
      @NonNull TextView topicCreatePromptTv, @NonNull EditText topicCreateTitle,
      @NonNull View topicCreateUnderline, @NonNull TextView tvTitle) {
    // Assignments only; no view is touched or configured here, so listeners and state are left to
    // the caller.
    this.rootView = rootView;
    this.addPic = addPic;
    this.addPicRe = addPicRe;
    this.addVote = addVote;
    this.addvoteRe = addvoteRe;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.createTopicScrollview = createTopicScrollview;
    this.icGroupIconAddPhoto = icGroupIconAddPhoto;
    this.icGroupIconAddVote = icGroupIconAddVote;
    this.titleBar = titleBar;
    this.topicButtonIcon = topicButtonIcon;
    this.topicCreateAddPic = topicCreateAddPic;
    this.topicCreateAddVote = topicCreateAddVote;
    this.topicCreateContent = topicCreateContent;
    this.topicCreatePromptTv = topicCreatePromptTv;
    this.topicCreateTitle = topicCreateTitle;
    this.topicCreateUnderline = topicCreateUnderline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTopicCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and the addView
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTopicCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets parent supply layout params without adding the
    // view. The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_topic_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTopicCreateActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; that order only decides which id is reported when several are
      // missing.
      id = R.id.add_pic;
      GroupImageView addPic = ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.add_pic_re;
      RelativeLayout addPicRe = ViewBindings.findChildViewById(rootView, id);
      if (addPicRe == null) {
        break missingId;
      }

      id = R.id.add_vote;
      GroupVoteView addVote = ViewBindings.findChildViewById(rootView, id);
      if (addVote == null) {
        break missingId;
      }

      id = R.id.addvote_re;
      RelativeLayout addvoteRe = ViewBindings.findChildViewById(rootView, id);
      if (addvoteRe == null) {
        break missingId;
      }

      // btn_back, title_bar and tv_title are also used by FeedPublishActivityBinding. Each binding
      // resolves ids only below its own root, so sharing these names does not make the lookups
      // collide.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.create_topic_scrollview;
      ScrollView createTopicScrollview = ViewBindings.findChildViewById(rootView, id);
      if (createTopicScrollview == null) {
        break missingId;
      }

      id = R.id.ic_group_icon_add_photo;
      ImageView icGroupIconAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (icGroupIconAddPhoto == null) {
        break missingId;
      }

      id = R.id.ic_group_icon_add_vote;
      ImageView icGroupIconAddVote = ViewBindings.findChildViewById(rootView, id);
      if (icGroupIconAddVote == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topic_button_icon;
      LinearLayout topicButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicButtonIcon == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so topic_create_addPic here must match the layout's
      // spelling exactly.
      id = R.id.topic_create_addPic;
      TextView topicCreateAddPic = ViewBindings.findChildViewById(rootView, id);
      if (topicCreateAddPic == null) {
        break missingId;
      }

      id = R.id.topic_create_addvote;
      TextView topicCreateAddVote = ViewBindings.findChildViewById(rootView, id);
      if (topicCreateAddVote == null) {
        break missingId;
      }

      id = R.id.topic_create_content;
      EditText topicCreateContent = ViewBindings.findChildViewById(rootView, id);
      if (topicCreateContent == null) {
        break missingId;
      }

      id = R.id.topic_create_prompt_tv;
      TextView topicCreatePromptTv = ViewBindings.findChildViewById(rootView, id);
      if (topicCreatePromptTv == null) {
        break missingId;
      }

      id = R.id.topic_create_title;
      EditText topicCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicCreateTitle == null) {
        break missingId;
      }

      id = R.id.topic_create_underlin;
      View topicCreateUnderline = ViewBindings.findChildViewById(rootView, id);
      if (topicCreateUnderline == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast happens here, after the id
      // checks.
      return new GroupTopicCreateActivityBinding((SodaSwipeBackLayout) rootView, addPic, addPicRe,
          addVote, addvoteRe, btnBack, btnOk, createTopicScrollview, icGroupIconAddPhoto,
          icGroupIconAddVote, titleBar, topicButtonIcon, topicCreateAddPic, topicCreateAddVote,
          topicCreateContent, topicCreatePromptTv, topicCreateTitle, topicCreateUnderline,
          tvTitle);
    }
    // After a break, id holds the first missing resource. For example, if btn_ok and tv_title are
    // both absent, the walk stops at btn_ok and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
