/*
 * Wraps the view tree of the feed_detail_activity layout so that each required child view can be
 * reached through a typed public field. Either inflate overload builds the tree from the layout
 * resource and hands it to bind. bind looks up every child by ID in a fixed order and stops at the
 * first one it cannot find, reporting it by resource name; when all are present, it builds the
 * binding. The instance holds only final references set in the constructor, so it reflects the
 * tree as bound and never looks anything up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundTextView;
import cn.com.cybetix.soda.app.widget.SodaLottieAnimationView;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FeedDetailActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot; bind sets it by casting
   * the view it was given, so it is the same object that was searched.
   */
  @NonNull
  private final SodaSwipeBackLayout rootView;

  /**
   * Found under R.id.avatar; like every public field here it is assigned once and is non-null,
   * because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout btnFollow;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final FrameLayout flComment;

  /**
   * followLoading, followText and followingIcon are separate fields, and the binding keeps no
   * state about which of them is showing, so their visibility is left to the caller.
   */
  @NonNull
  public final ProgressBar followLoading;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ImageView followingIcon;

  @NonNull
  public final ImageView icComment;

  /**
   * bind assigns its lookup result to this project view type, so a view under ic_like of an
   * unrelated class fails with ClassCastException at that assignment in bind.
   */
  @NonNull
  public final SodaLottieAnimationView icLike;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final RelativeLayout llCommentLayout;

  @NonNull
  public final LinearLayout llFirstShareTipsLayout;

  @NonNull
  public final LinearLayout llMeetRequestLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A descendant of the swipe-back root, never the root itself, because the lookup in bind
   * searches only below the view it is given.
   */
  @NonNull
  public final ConstraintLayout swipContent;

  @NonNull
  public final LinearLayout tagBarClickGuide;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentHint;

  @NonNull
  public final TextView tvFeedShareTip;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMeetRequest;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundTextView tvSubmitMeet;

  @NonNull
  public final TextView tvTagBarTip;

  /**
   * Private, so only bind can construct an instance, which guarantees every reference passed in
   * was found; it copies the references and does no checking of its own.
   */
  private FeedDetailActivityBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageButton btnBack, @NonNull FrameLayout btnFollow,
      @NonNull ImageButton btnShare, @NonNull FrameLayout flComment,
      @NonNull ProgressBar followLoading, @NonNull TextView followText,
      @NonNull ImageView followingIcon, @NonNull ImageView icComment,
      @NonNull SodaLottieAnimationView icLike, @NonNull FrameLayout layout,
      @NonNull RelativeLayout llCommentLayout, @NonNull LinearLayout llFirstShareTipsLayout,
      @NonNull LinearLayout llMeetRequestLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout swipContent,
      @NonNull LinearLayout tagBarClickGuide, @NonNull LinearLayout titleBar,
      @NonNull TextView tvComment, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentHint, @NonNull TextView tvFeedShareTip,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMeetRequest, @NonNull TextView tvName,
      @NonNull RoundTextView tvSubmitMeet, @NonNull TextView tvTagBarTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.btnFollow = btnFollow;
    this.btnShare = btnShare;
    this.flComment = flComment;
    this.followLoading = followLoading;
    this.followText = followText;
    this.followingIcon = followingIcon;
    this.icComment = icComment;
    this.icLike = icLike;
    this.layout = layout;
    this.llCommentLayout = llCommentLayout;
    this.llFirstShareTipsLayout = llFirstShareTipsLayout;
    this.llMeetRequestLayout = llMeetRequestLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.swipContent = swipContent;
    this.tagBarClickGuide = tagBarClickGuide;
    this.titleBar = titleBar;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentHint = tvCommentHint;
    this.tvFeedShareTip = tvFeedShareTip;
    this.tvLikeCount = tvLikeCount;
    this.tvMeetRequest = tvMeetRequest;
    this.tvName = tvName;
    this.tvSubmitMeet = tvSubmitMeet;
    this.tvTagBarTip = tvTagBarTip;
  }

  /**
   * Narrows the ViewBinding return type to SodaSwipeBackLayout, so callers get the root with its
   * own type and need no cast.
   */
  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree by forwarding a null parent and false, so the new root has no parent
   * and gets no layout parameters from one.
   */
  @NonNull
  public static FeedDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true the parent must be non-null,
   * since it is used directly to add the new root.
   */
  @NonNull
  public static FeedDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the returned view is the
    // layout's own root rather than the parent; a non-null parent still supplies its layout
    // parameters.
    View root = inflater.inflate(R.layout.feed_detail_activity, parent, false);
    // Attaching is done by hand after inflation; with a null parent and true, this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is reported only once the new root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree; it needs every listed ID to be present below
   * rootView, and rootView itself must be a SodaSwipeBackLayout.
   */
  @NonNull
  public static FeedDetailActivityBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below; a
    // successful run returns from inside the block.
    missingId: {
      // id is reassigned before each lookup, so the order here decides what is reported: if both
      // btn_back and tv_name are missing, the block stops at btn_back and only that name appears.
      id = R.id.avatar;
      // ViewBindings.findChildViewById searches through the children of rootView and returns null
      // instead of throwing when the ID is absent; a root that is not a ViewGroup yields null for
      // every ID.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      FrameLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.fl_comment;
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.follow_loading;
      ProgressBar followLoading = ViewBindings.findChildViewById(rootView, id);
      if (followLoading == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.following_icon;
      ImageView followingIcon = ViewBindings.findChildViewById(rootView, id);
      if (followingIcon == null) {
        break missingId;
      }

      id = R.id.ic_comment;
      ImageView icComment = ViewBindings.findChildViewById(rootView, id);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.ic_like;
      SodaLottieAnimationView icLike = ViewBindings.findChildViewById(rootView, id);
      if (icLike == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_comment_layout;
      RelativeLayout llCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLayout == null) {
        break missingId;
      }

      id = R.id.ll_first_share_tips_layout;
      LinearLayout llFirstShareTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFirstShareTipsLayout == null) {
        break missingId;
      }

      id = R.id.ll_meet_request_layout;
      LinearLayout llMeetRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMeetRequestLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swip_content;
      ConstraintLayout swipContent = ViewBindings.findChildViewById(rootView, id);
      if (swipContent == null) {
        break missingId;
      }

      id = R.id.tag_bar_click_guide;
      LinearLayout tagBarClickGuide = ViewBindings.findChildViewById(rootView, id);
      if (tagBarClickGuide == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_hint;
      TextView tvCommentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentHint == null) {
        break missingId;
      }

      id = R.id.tv_feed_share_tip;
      TextView tvFeedShareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedShareTip == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_meet_request;
      TextView tvMeetRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetRequest == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit_meet;
      RoundTextView tvSubmitMeet = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitMeet == null) {
        break missingId;
      }

      id = R.id.tv_tag_bar_tip;
      TextView tvTagBarTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBarTip == null) {
        break missingId;
      }

      // The cast to SodaSwipeBackLayout happens only after all lookups succeed, so a root of
      // another type with all its children present fails here with ClassCastException rather than
      // with the missing-view exception.
      return new FeedDetailActivityBinding((SodaSwipeBackLayout) rootView, avatar, btnBack,
          btnFollow, btnShare, flComment, followLoading, followText, followingIcon, icComment,
          icLike, layout, llCommentLayout, llFirstShareTipsLayout, llMeetRequestLayout, recyclerView,
          refreshLayout, swipContent, tagBarClickGuide, titleBar, tvComment, tvCommentCount,
          tvCommentHint, tvFeedShareTip, tvLikeCount, tvMeetRequest, tvName, tvSubmitMeet,
          tvTagBarTip);
    }
    // Turns the numeric ID of the first missing view into its full resource name in
    // package:type/entry form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended; this is the only way
    // bind fails on a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
