package base;

import android.view.View;

import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;

/**
 * Row holder of a feed list. The adapter calls {@link #bind} when the row shows a feed and
 * {@link #update} when that feed changed (likes, comments) while on screen.
 */
public abstract class BaseViewHolder extends BaseViewHolder2 {

  public BaseViewHolder(View itemView) {
    super(itemView);
  }

  /**
   * @param time the time the list was loaded, which the row compares the feed's times with
   * @param showTips whether the row shows its tips
   */
  public abstract void bind(Feed feed, long time, boolean showTips);

  public abstract void update(Feed feed);
}
