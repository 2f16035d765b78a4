package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.cybetix.soda.R;

/**
 * Binding for feed_ranking_game_item. The layout has every view of feed_ranking_media_item, so its
 * root is bound further with ItemRankingMediaBinding; this binding holds the root only.
 */
public final class ItemRankingGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemRankingGameBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_ranking_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingGameBinding bind(@NonNull View rootView) {
    return new ItemRankingGameBinding((LinearLayout) rootView);
  }
}
