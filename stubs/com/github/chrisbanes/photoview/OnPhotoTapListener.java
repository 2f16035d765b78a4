// Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener (chrisbanes PhotoView, JitPack only, not served
// by the registry).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
  /** x and y are the tap's place in the shown photo, each from 0 to 1. */
  void onPhotoTap(ImageView view, float x, float y);
}
