/*
 * Inflates music_play_button, a FrameLayout holding an action ImageView and a DonutProgress, and
 * exposes both as fields. inflate always calls bind on the new root, and bind finds iv_action and
 * then progress, throwing a NullPointerException that names the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import com.github.lzyzsd.circleprogress.DonutProgress;

public final class MusicPlayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final DonutProgress progress;

  private MusicPlayButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAction,
      @NonNull DonutProgress progress) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater returns the FrameLayout
    // root rather than parent; the manual addView afterwards does the attaching.
    View root = inflater.inflate(R.layout.music_play_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.progress;
      DonutProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type makes bind throw
      // ClassCastException instead of the missing-ID error.
      return new MusicPlayButtonBinding((FrameLayout) rootView, ivAction, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
