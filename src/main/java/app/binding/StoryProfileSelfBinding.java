/*
 * Binds the self-story panel, either from a new inflation or from an existing tree. The
 * one-argument inflate forwards to the three-argument form with no parent and no attachment. That
 * form inflates story_profile_self, attaches the root if asked, and then calls bind. bind checks
 * nine children by id in a fixed order and throws with the resource name of the first missing one,
 * so a returned binding holds every child. The panel's root must be a RelativeLayout for the final
 * cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * Holds the views of story_profile_self, the panel under one's own story: viewers, record button
 * and comments.
 */
public final class StoryProfileSelfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRecord;

  /**
   * All three avatar slots are required; bind fails if any of the three ids is absent from the
   * layout.
   */
  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  /**
   * layoutComment and layoutViewer are the two containers; the counts and the avatars are bound
   * separately as their own fields.
   */
  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutViewer;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvPlayCount;

  /**
   * Typed as TextView, so the empty-viewer placeholder must be that class or a subclass in the
   * layout.
   */
  @NonNull
  public final TextView viewerEmptyView;

  private StoryProfileSelfBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnRecord,
      @NonNull ImageView ivAvatar1,
      @NonNull ImageView ivAvatar2,
      @NonNull ImageView ivAvatar3,
      @NonNull LinearLayout layoutComment,
      @NonNull LinearLayout layoutViewer,
      @NonNull TextView tvMessageCount,
      @NonNull TextView tvPlayCount,
      @NonNull TextView viewerEmptyView) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.layoutComment = layoutComment;
    this.layoutViewer = layoutViewer;
    this.tvMessageCount = tvMessageCount;
    this.tvPlayCount = tvPlayCount;
    this.viewerEmptyView = viewerEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryProfileSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build layout params
    // from. The caller supplies params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryProfileSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the panel's own root; with true it would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.story_profile_self, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryProfileSelfBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from btn_record to viewer_empty_view. Each sets id before searching, so a
    // break carries the id of the first view not found.
    missingId: {
      id = R.id.btn_record;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }
      id = R.id.iv_avatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }
      id = R.id.iv_avatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }
      id = R.id.iv_avatar3;
      ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }
      id = R.id.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }
      id = R.id.layout_viewer;
      LinearLayout layoutViewer = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewer == null) {
        break missingId;
      }
      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }
      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }
      id = R.id.viewer_empty_view;
      TextView viewerEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (viewerEmptyView == null) {
        break missingId;
      }
      // All nine children were found; the cast requires a RelativeLayout root.
      return new StoryProfileSelfBinding((RelativeLayout) rootView, btnRecord, ivAvatar1, ivAvatar2, ivAvatar3, layoutComment, layoutViewer, tvMessageCount, tvPlayCount, viewerEmptyView);
    }
    // Turns the id left by the break into its package:id/name string, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
