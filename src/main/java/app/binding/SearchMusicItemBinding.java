/*
 * Binds a search music list item: a relative layout root holding a cover image, a name text and a
 * content text. inflate creates the view detached, adds it to the parent only when asked and
 * delegates to bind. bind finds the three children by id and throws a NullPointerException naming
 * the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class SearchMusicItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ScaleImageView cover;

  public final TextView content;

  public final TextView name;

  private SearchMusicItemBinding(RelativeLayout rootView, ScaleImageView cover, TextView content,
      TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.content = content;
    this.name = name;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchMusicItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the returned view the item
    // root, so the cast in bind sees the RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.feed_search_music_recomend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchMusicItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // Cover is looked up first, so when several children are absent the message names iv_cover.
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

      return new SearchMusicItemBinding((RelativeLayout) rootView, cover, content, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
