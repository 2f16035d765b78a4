/*
 * Circular image view that, once it has a non-zero width, asks a single time for its outline to be
 * rebuilt.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

public class SodaCircleImageView extends CircleImageView {

  private boolean outlineApplied = false;

  public SodaCircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SodaCircleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // getWidth is still zero on a measure before the first layout, so this fires on a later pass;
    // the flag limits it to one call.
    if (!outlineApplied && getWidth() > 0) {
      outlineApplied = true;
      invalidateOutline();
    }
  }
}
