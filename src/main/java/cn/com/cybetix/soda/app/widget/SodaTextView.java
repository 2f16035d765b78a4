/*
 * Text view that, when the isSodaText attribute is true, switches to the typeface
 * TypefaceCache.loadDefaultTypeface returns each time its text is set.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cybetix.soda.R;
import app.util.TypefaceCache;

public class SodaTextView extends AppCompatTextView {

  private boolean useSodaFont;

  public SodaTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SodaTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray ta =
          getContext().obtainStyledAttributes(attrs, R.styleable.SodaTextView);
      useSodaFont = ta.getBoolean(R.styleable.SodaTextView_isSodaText, false);
      ta.recycle();
    }
  }

  @Override public void setText(CharSequence text, TextView.BufferType type) {
    super.setText(text, type);
    // Compared by reference, so setTypeface runs only when the current typeface is not that exact
    // object. Text set from XML by the superclass constructor arrives before readAttributes runs,
    // while the flag is still false.
    if (useSodaFont
        && getTypeface() != TypefaceCache.loadDefaultTypeface(getContext())) {
      setTypeface(TypefaceCache.loadDefaultTypeface(getContext()));
    }
  }
}
