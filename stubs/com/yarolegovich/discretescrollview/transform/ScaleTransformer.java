// Stand-in for com.yarolegovich.discretescrollview.transform.ScaleTransformer (com.yarolegovich:discrete-scrollview,
// JCenter only, not served by the registry): shrinks items linearly from full size at the centre to minScale
// one item away.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
  private float minScale = 0.8f;

  @Override
  public void transformItem(View item, float position) {
    float scale = 1f - (1f - minScale) * Math.min(1f, Math.abs(position));
    item.setScaleX(scale);
    item.setScaleY(scale);
  }

  public static class Builder {
    private final ScaleTransformer transformer = new ScaleTransformer();

    public Builder setMinScale(float scale) {
      transformer.minScale = scale;
      return this;
    }

    public ScaleTransformer build() {
      return transformer;
    }
  }
}
