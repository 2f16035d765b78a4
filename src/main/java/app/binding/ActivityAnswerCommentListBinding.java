/*
 * Maps the views of the layout activity_answer_comment_list onto typed fields, so callers can
 * reach them without doing their own lookups. A caller either inflates the layout through one of
 * the inflate methods, both of which end in bind, or passes an existing view straight to bind.
 * bind finds each required child by id in a fixed order and wraps the title bar child in its own
 * binding. It then either builds the object or throws on the first child it cannot find. The root
 * view is private and is handed out only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAnswerCommentListBinding implements ViewBinding {
  /**
   * Typed as the swipe-back layout because bind casts the root to it, so a root of any other class
   * fails there with a ClassCastException.
   */
  @NonNull
  private final SodaSwipeBackLayout rootView;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCommentRecycleView;

  /**
   * Holds a nested binding rather than a view, because bind passes the title_bar child to
   * TitleBarBinding.bind and stores its result.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentHint;

  private ActivityAnswerCommentListBinding(@NonNull SodaSwipeBackLayout rootView,
      @NonNull RelativeLayout inputLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCommentRecycleView, @NonNull TitleBarBinding titleBar,
      @NonNull TextView tvComment, @NonNull TextView tvCommentHint) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.refreshLayout = refreshLayout;
    this.rvCommentRecycleView = rvCommentRecycleView;
    this.titleBar = titleBar;
    this.tvComment = tvComment;
    this.tvCommentHint = tvCommentHint;
  }

  @Override
  @NonNull
  public SodaSwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and attaching happens
    // below. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_answer_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerCommentListBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id names
    // exactly that view, and the ids after it are never checked.
    missingId: {
      id = R.id.input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_comment_recycle_view;
      RecyclerView rvCommentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentRecycleView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tv_comment is looked up, so any exception from TitleBarBinding.bind surfaces
      // ahead of a later missing-view error.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_hint;
      TextView tvCommentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentHint == null) {
        break missingId;
      }

      return new ActivityAnswerCommentListBinding((SodaSwipeBackLayout) rootView, inputLayout,
          refreshLayout, rvCommentRecycleView, binding_titleBar, tvComment, tvCommentHint);
    }
    // getResourceName turns the id into its package:type/entry form, so the message ends in
    // id/tv_comment_hint when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
