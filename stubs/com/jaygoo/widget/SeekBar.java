// Stand-in for com.jaygoo.widget.SeekBar (Jay-Goo RangeSeekBar, JitPack only, not served by the registry): one
// thumb of a RangeSeekBar with its value and the indicator bubble drawn above it.
package com.jaygoo.widget;

import android.graphics.Typeface;

public class SeekBar {
  public static final int INDICATOR_SHOW_WHEN_TOUCH = 0;
  public static final int INDICATOR_ALWAYS_HIDE = 1;
  public static final int INDICATOR_ALWAYS_SHOW_AFTER_TOUCH = 2;
  public static final int INDICATOR_ALWAYS_SHOW = 3;

  private final RangeSeekBar owner;
  float value;
  boolean touched;
  boolean everTouched;
  private String indicatorText;
  private int indicatorShowMode = INDICATOR_SHOW_WHEN_TOUCH;

  SeekBar(RangeSeekBar owner) {
    this.owner = owner;
  }

  public float getProgress() {
    return value;
  }

  /** Fixed text for the indicator; null shows the value. */
  public void setIndicatorText(String text) {
    indicatorText = text;
    owner.invalidate();
  }

  public void setIndicatorShowMode(int mode) {
    indicatorShowMode = mode;
    owner.invalidate();
  }

  public void setTypeface(Typeface typeface) {
    owner.indicatorPaint.setTypeface(typeface);
    owner.invalidate();
  }

  String indicatorText() {
    return indicatorText != null ? indicatorText : owner.format(value);
  }

  boolean indicatorShown() {
    switch (indicatorShowMode) {
      case INDICATOR_ALWAYS_SHOW:
        return true;
      case INDICATOR_ALWAYS_SHOW_AFTER_TOUCH:
        return everTouched;
      case INDICATOR_ALWAYS_HIDE:
        return false;
      default:
        return touched;
    }
  }
}
