package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the photo part of a ranking item, which the enclosing binding includes. Nothing reads views below its root, so it
 * holds the root only.
 */
public final class RankingMediaPhotoItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RankingMediaPhotoItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingMediaPhotoItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RankingMediaPhotoItemBinding(rootView);
  }
}
