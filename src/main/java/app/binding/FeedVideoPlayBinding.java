/*
 * Inflates the video playback screen layout and binds its nine required children: a TextureView, a
 * BeautySeekBar, a ProgressBar, a play-time TextView, two FrameLayouts and three ImageViews. The
 * one-argument inflate delegates with no parent and no attaching. The three-argument form
 * inflates, optionally adds the root to parent, and then calls bind. bind looks the children up in
 * a fixed order and returns only when all are found; otherwise it throws, naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cybetix.soda.R;

import com.aliyun.svideo.base.widget.seekbar.BeautySeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final ImageView changeOrientation;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar playProgress;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final BeautySeekBar seekBar;

  @NonNull
  public final TextureView textureView;

  private FeedVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coverLayout, @NonNull ImageView changeOrientation,
      @NonNull ImageView close, @NonNull FrameLayout progressLayout, @NonNull ImageView playIcon,
      @NonNull ProgressBar playProgress, @NonNull TextView playTime, @NonNull BeautySeekBar seekBar,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.changeOrientation = changeOrientation;
    this.close = close;
    this.progressLayout = progressLayout;
    this.playIcon = playIcon;
    this.playProgress = playProgress;
    this.playTime = playTime;
    this.seekBar = seekBar;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build layout params from, so the root's
   * layout_ attributes in the XML get no params. The result is never attached.
   */
  @NonNull
  public static FeedVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the inflater is told not to attach and
   * addView does the attaching afterwards.
   */
  @NonNull
  public static FeedVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run sorted by id name, from bsb_progress to video_textureview, not in field order.
   * So when several views are missing, the message names the one that comes first in this order.
   */
  @NonNull
  public static FeedVideoPlayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      BeautySeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.bsb_progress);
      if (seekBar == null) {
        id = R.id.bsb_progress;
        break missingId;
      }

      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, R.id.fl_cover_layout);
      if (coverLayout == null) {
        id = R.id.fl_cover_layout;
        break missingId;
      }

      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, R.id.fl_progress_layout);
      if (progressLayout == null) {
        id = R.id.fl_progress_layout;
        break missingId;
      }

      ImageView changeOrientation = ViewBindings.findChildViewById(rootView, R.id.iv_change_orientation);
      if (changeOrientation == null) {
        id = R.id.iv_change_orientation;
        break missingId;
      }

      ImageView close = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (close == null) {
        id = R.id.iv_close;
        break missingId;
      }

      ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.iv_play_icon);
      if (playIcon == null) {
        id = R.id.iv_play_icon;
        break missingId;
      }

      ProgressBar playProgress = ViewBindings.findChildViewById(rootView, R.id.pb_play_progress);
      if (playProgress == null) {
        id = R.id.pb_play_progress;
        break missingId;
      }

      TextView playTime = ViewBindings.findChildViewById(rootView, R.id.tv_play_time);
      if (playTime == null) {
        id = R.id.tv_play_time;
        break missingId;
      }

      TextureView textureView = ViewBindings.findChildViewById(rootView, R.id.video_textureview);
      if (textureView == null) {
        id = R.id.video_textureview;
        break missingId;
      }

      // The root is cast, not looked up, and throws ClassCastException if the inflated root is not
      // a FrameLayout. Likewise, each child assignment above throws the same exception if the view
      // found under that id has a different type.
      return new FeedVideoPlayBinding((FrameLayout) rootView, coverLayout, changeOrientation,
          close, progressLayout, playIcon, playProgress, playTime, seekBar, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
