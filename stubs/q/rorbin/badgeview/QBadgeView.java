// Stand-in for q.rorbin.badgeview.QBadgeView (q.rorbin:badgeview, JCenter only, not served by the registry): a
// view laid over its target that draws a red dot or a number at the target's top-right corner.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF badgeRect = new RectF();
  private View target;
  private int badgeNumber;
  private float padding;
  private float offsetX;
  private float offsetY;

  public QBadgeView(Context context) {
    super(context);
    backgroundPaint.setColor(0xFFE84E40);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(0f);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(dp(11));
    padding = dp(5);
    offsetX = dp(1);
    offsetY = dp(1);
    setShowShadow(true);
  }

  private float dp(float value) {
    return value * getResources().getDisplayMetrics().density;
  }

  /**
   * Puts target and this badge into one FrameLayout in target's place (same index and layout
   * params), so the badge is drawn over it. A target without a parent only gets remembered.
   */
  @Override
  public Badge bindTarget(View target) {
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
    this.target = target;
    ViewParent parent = target.getParent();
    if (parent instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) parent;
      int index = group.indexOfChild(target);
      ViewGroup.LayoutParams params = target.getLayoutParams();
      group.removeView(target);
      FrameLayout container = new FrameLayout(getContext());
      container.addView(target, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      container.addView(this, new FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      group.addView(container, index, params);
    }
    return this;
  }

  @Override
  public Badge setBadgeNumber(int number) {
    badgeNumber = number;
    invalidate();
    return this;
  }

  @Override
  public int getBadgeNumber() {
    return badgeNumber;
  }

  @Override
  public void hide(boolean animate) {
    setBadgeNumber(0);
  }

  @Override
  public Badge setShowShadow(boolean showShadow) {
    if (showShadow) {
      backgroundPaint.setShadowLayer(dp(1), 0f, dp(1.5f), 0x33000000);
    } else {
      backgroundPaint.clearShadowLayer();
    }
    invalidate();
    return this;
  }

  @Override
  public Badge setBadgePadding(float padding, boolean isDpValue) {
    this.padding = isDpValue ? dp(padding) : padding;
    invalidate();
    return this;
  }

  @Override
  public Badge stroke(int color, float width, boolean isDpValue) {
    strokePaint.setColor(color);
    strokePaint.setStrokeWidth(isDpValue ? dp(width) : width);
    invalidate();
    return this;
  }

  @Override
  public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
    this.offsetX = isDpValue ? dp(offsetX) : offsetX;
    this.offsetY = isDpValue ? dp(offsetY) : offsetY;
    invalidate();
    return this;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (badgeNumber == 0 || target == null) {
      return;
    }
    float right = getWidth() - offsetX;
    float top = offsetY;
    if (badgeNumber < 0) {
      float cx = right - padding;
      float cy = top + padding;
      canvas.drawCircle(cx, cy, padding, backgroundPaint);
      if (strokePaint.getStrokeWidth() > 0f) {
        canvas.drawCircle(cx, cy, padding, strokePaint);
      }
      return;
    }
    String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    float textHeight = metrics.descent - metrics.ascent;
    float height = textHeight + padding;
    float width = Math.max(height, textPaint.measureText(text) + padding * 2);
    badgeRect.set(right - width, top, right, top + height);
    float radius = height / 2f;
    canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
    if (strokePaint.getStrokeWidth() > 0f) {
      canvas.drawRoundRect(badgeRect, radius, radius, strokePaint);
    }
    canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2f, textPaint);
  }
}
