/*
 * Gives typed access to a ranking row whose FrameLayout root holds a LinearLayout and three text
 * views for content, rate and rator. There is no inflate here, so callers pass an already inflated
 * view to bind. bind casts that view before any lookup and then resolves the four children in
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

public final class RankingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout instance that getRoot returns, not to a separate child.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout rankingLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRator;

  private RankingItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout rankingLayout, @NonNull TextView tvContent, @NonNull TextView tvRate,
      @NonNull TextView tvRator) {
    this.rootView = rootView;
    this.frame = frame;
    this.rankingLayout = rankingLayout;
    this.tvContent = tvContent;
    this.tvRate = tvRate;
    this.tvRator = tvRator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the frame field.
    FrameLayout frame = (FrameLayout) rootView;

    // Because the root is cast before the labeled block, a root that is not a FrameLayout throws
    // ClassCastException even when children are also missing.
    int id;
    missingId: {
      id = R.id.ranking_layout;
      LinearLayout rankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rator;
      TextView tvRator = ViewBindings.findChildViewById(rootView, id);
      if (tvRator == null) {
        break missingId;
      }

      return new RankingItemBinding((FrameLayout) rootView, frame, rankingLayout, tvContent, tvRate,
          tvRator);
    }
    // If tv_rate is the first absent child, id still holds R.id.tv_rate here and the message ends
    // with its id/tv_rate resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
