/*
 * Binds an already-inflated media item view rooted in a RoundRelativeLayout. There is no inflate
 * method here, so the caller must get the root elsewhere and pass it to bind. bind resolves nine
 * required ids in alphabetical order and assigns each to a field whose name may differ from its
 * id. It returns a holder only when every view is found. Because bind only reads an existing
 * hierarchy, calling it twice on the same root gives two holders over the same views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.evolution.widgets.MusicPlayButton;
import cn.com.cybetix.soda.app.widget.RoundRelativeLayout;
import cn.com.cybetix.soda.app.widget.ScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShowMediaItemBinding2 implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView mediaLayoutBg;

  @NonNull
  public final ScaleImageView photo;

  @NonNull
  public final MusicPlayButton player;

  @NonNull
  public final ScaleImageView showCover;

  @NonNull
  public final TextView showName;

  @NonNull
  public final TextView showTag;

  /**
   * Typed ImageView; the view declared under music_info_layout must be an ImageView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView musicInfoLayout;

  @NonNull
  public final TextView tvCount;

  /**
   * Parameter order (content first, tvCount last) differs from the lookup order in bind; content,
   * showName, showTag and tvCount are all TextView, so a misplaced one compiles yet shows text in
   * the wrong view.
   */
  private ShowMediaItemBinding2(@NonNull RoundRelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView mediaLayoutBg, @NonNull ScaleImageView photo,
      @NonNull MusicPlayButton player, @NonNull ScaleImageView showCover,
      @NonNull TextView showName, @NonNull TextView showTag, @NonNull ImageView musicInfoLayout,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.content = content;
    this.mediaLayoutBg = mediaLayoutBg;
    this.photo = photo;
    this.player = player;
    this.showCover = showCover;
    this.showName = showName;
    this.showTag = showTag;
    this.musicInfoLayout = musicInfoLayout;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMediaItemBinding2 bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ScaleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.media_layout_bg;
      ImageView mediaLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayoutBg == null) {
        break missingId;
      }

      id = R.id.music_info_layout;
      ImageView musicInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicInfoLayout == null) {
        break missingId;
      }

      id = R.id.player;
      MusicPlayButton player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.show_content;
      // The field content is filled from show_content, which alphabetical id order places between
      // player and show_cover.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a RoundRelativeLayout throws ClassCastException
      // after all nine lookups succeed.
      return new ShowMediaItemBinding2((RoundRelativeLayout) rootView, content, mediaLayoutBg,
          photo, player, showCover, showName, showTag, musicInfoLayout, tvCount);
    }
    // For example, a view lacking both player and show_tag reports player, since it is checked
    // fourth and show_tag eighth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
