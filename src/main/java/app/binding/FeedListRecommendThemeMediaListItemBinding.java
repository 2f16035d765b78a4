/*
 * Binds the views of a recommended theme media list item, whose root is a rounded relative layout,
 * to public final fields. inflate builds the item from its layout resource and passes the root to
 * bind. bind finds the cover, the two image views and the content, rate and title texts in turn.
 * Any missing child stops the lookup and raises a NullPointerException naming its resource; on
 * success all six references and the root are stored and never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.widget.RoundRelativeLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

public final class FeedListRecommendThemeMediaListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is the rounded root rather than a
   * plain View.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ScaleImageView cover;

  @NonNull
  public final ImageView mediaInfo;

  @NonNull
  public final ImageView mediaLayoutBg;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView title;

  private FeedListRecommendThemeMediaListItemBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ScaleImageView cover, @NonNull ImageView mediaInfo,
      @NonNull ImageView mediaLayoutBg, @NonNull TextView content, @NonNull TextView rate,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.mediaInfo = mediaInfo;
    this.mediaLayoutBg = mediaLayoutBg;
    this.content = content;
    this.rate = rate;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListRecommendThemeMediaListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_list_recommend_theme_media_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedListRecommendThemeMediaListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, fall through to report its ID.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // findChildViewById returns a generic type, so a view with this ID but of another class
      // fails with ClassCastException at this assignment rather than giving a null result.
      ScaleImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The field is named mediaInfo but is bound to the media_info_layout ID and typed as
      // ImageView.
      id = R.id.media_info_layout;
      ImageView mediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfo == null) {
        break missingId;
      }

      id = R.id.media_layout_bg;
      ImageView mediaLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayoutBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FeedListRecommendThemeMediaListItemBinding((RoundRelativeLayout) rootView, cover,
          mediaInfo, mediaLayoutBg, content, rate, title);
    }
    // Only reached through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
