package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the cover part of a ranking item, which the enclosing binding includes. Nothing reads views below its root, so it
 * holds the root only.
 */
public final class RankingCoverItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RankingCoverItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingCoverItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RankingCoverItemBinding(rootView);
  }
}
