package cn.com.cybetix.soda.app.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view's corners round with the given radius, for the Round* layouts. */
final class RoundCorners {
  private RoundCorners() {
  }

  static void clip(View target, final int radius) {
    target.setOutlineProvider(new ViewOutlineProvider() {
      @Override public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
      }
    });
    target.setClipToOutline(true);
  }
}
