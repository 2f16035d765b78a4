/*
 * Binds the feed_search_media_recomend_list_item layout, a LinearLayout root holding a
 * ScaleImageView cover and two text views. inflate creates the tree without attaching it, adds it
 * to parent only when asked, then calls bind. bind resolves iv_cover, tv_content and tv_name in
 * that order and throws naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class FeedSearchMediaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleImageView cover;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  private FeedSearchMediaItemBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleImageView cover, @NonNull TextView content, @NonNull TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSearchMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.feed_search_media_recomend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSearchMediaItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // Field names differ from the ids: cover comes from iv_cover, content from tv_content and name
    // from tv_name; if tv_content and tv_name are both absent, the message names tv_content.
    missingId: {
      id = R.id.iv_cover;
      ScaleImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout.
      return new FeedSearchMediaItemBinding((LinearLayout) rootView, cover, content, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
