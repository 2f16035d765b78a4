// Stand-in for the Aliyun short-video demo base module's BeautySeekBar: a frame holding one
// IndicatorSeekBar (the front bar) and a flag telling whether the user is dragging it.
package com.aliyun.svideo.base.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeautySeekBar extends FrameLayout {
    private final IndicatorSeekBar frontSeekBar;
    private boolean touching;

    public BeautySeekBar(Context context) {
        this(context, null);
    }

    public BeautySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        frontSeekBar = new IndicatorSeekBar(context);
        addView(frontSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public IndicatorSeekBar getFrontSeekBar() {
        return frontSeekBar;
    }

    public boolean isTouching() {
        return touching;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
    }

    public void setProgress(int progress) {
        frontSeekBar.setProgress(progress);
    }
}
