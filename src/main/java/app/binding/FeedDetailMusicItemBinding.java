/*
 * Binds a feed detail music list item, exposing its relative layout root plus ten children found
 * by id, such as a play button, cover, name, tag and share count. inflate builds the view detached
 * and adds it to the parent only on request, then calls bind. bind resolves the children in a
 * fixed order, stops at the first missing one and throws a NullPointerException that names it. The
 * custom widgets are returned exactly as found, with no further setup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.widgets.MusicPlayButton;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class FeedDetailMusicItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnAdd;

  /**
   * Not a child: bind sets this to the root itself, so it and getRoot return the same object.
   */
  public final RelativeLayout layout;

  public final ImageView mediaBg;

  public final ImageView musicInfo;

  public final MusicPlayButton player;

  public final TextView showContent;

  public final ScaleImageView showCover;

  public final TextView showName;

  public final TextView showTag;

  public final LinearLayout tagBarLayout;

  public final TextView tvShareCount;

  private FeedDetailMusicItemBinding(RelativeLayout rootView, Button btnAdd,
      RelativeLayout layout, ImageView mediaBg, ImageView musicInfo, MusicPlayButton player,
      TextView showContent, ScaleImageView showCover, TextView showName, TextView showTag,
      LinearLayout tagBarLayout, TextView tvShareCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.layout = layout;
    this.mediaBg = mediaBg;
    this.musicInfo = musicInfo;
    this.player = player;
    this.showContent = showContent;
    this.showCover = showCover;
    this.showName = showName;
    this.showTag = showTag;
    this.tagBarLayout = tagBarLayout;
    this.tvShareCount = tvShareCount;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FeedDetailMusicItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, with the parent only supplying layout parameters; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.feed_detail_music_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedDetailMusicItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Taken before any further lookup and with no null check; a root that is not a
      // RelativeLayout throws ClassCastException here, after btn_add has already been found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.media_layout_bg;
      ImageView mediaBg = ViewBindings.findChildViewById(rootView, id);
      if (mediaBg == null) {
        break missingId;
      }

      id = R.id.music_info_layout;
      // The generic lookup is cast to the declared type at the call site, so a view at this id
      // that is not an ImageView fails with ClassCastException instead of reaching the missing-id
      // path.
      ImageView musicInfo = ViewBindings.findChildViewById(rootView, id);
      if (musicInfo == null) {
        break missingId;
      }

      id = R.id.player;
      MusicPlayButton player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.show_content;
      TextView showContent = ViewBindings.findChildViewById(rootView, id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.show_cover;
      ScaleImageView showCover = ViewBindings.findChildViewById(rootView, id);
      if (showCover == null) {
        break missingId;
      }

      id = R.id.show_name;
      TextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.show_tag;
      TextView showTag = ViewBindings.findChildViewById(rootView, id);
      if (showTag == null) {
        break missingId;
      }

      id = R.id.tag_bar_layout;
      LinearLayout tagBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // Both rootView and layout receive the same RelativeLayout, so callers may use either one.
      return new FeedDetailMusicItemBinding((RelativeLayout) rootView, btnAdd, layout, mediaBg,
          musicInfo, player, showContent, showCover, showName, showTag, tagBarLayout, tvShareCount
          );
    }
    // Reached only by a break, when id holds the id whose lookup returned null; a missing
    // show_tag, for example, puts that id's full resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
