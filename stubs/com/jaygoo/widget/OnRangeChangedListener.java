// Stand-in for com.jaygoo.widget.OnRangeChangedListener (Jay-Goo RangeSeekBar, JitPack only, not served by the
// registry).
package com.jaygoo.widget;

public interface OnRangeChangedListener {
  void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

  /** isLeft: whether the left thumb is the one touched. */
  void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

  void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
