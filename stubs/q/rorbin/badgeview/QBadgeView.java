// Stand-in for q.rorbin.badgeview.QBadgeView (q.rorbin:badgeview, JCenter only, not served by the registry):
// draws a red dot or a number at its target's top-right corner, in the target's overlay (the target's layout
// is left as it is).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class QBadgeView extends View implements Badge {
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF badgeRect = new RectF();
  private final Drawable overlay = new BadgeDrawable();
  private final OnLayoutChangeListener followTarget =
      (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
          overlay.setBounds(0, 0, right - left, bottom - top);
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
   * The library's QBadgeView moves the target into a new container that takes its place in the
   * parent; this stub leaves the view tree unchanged.
   */
  @Override
  public Badge bindTarget(View target) {
    if (this.target != null) {
      this.target.getOverlay().remove(overlay);
      this.target.removeOnLayoutChangeListener(followTarget);
    }
    this.target = target;
    overlay.setBounds(0, 0, target.getWidth(), target.getHeight());
    target.getOverlay().add(overlay);
    target.addOnLayoutChangeListener(followTarget);
    return this;
  }

  @Override
  public void invalidate() {
    super.invalidate();
    if (overlay == null) {
      return; // called from View's constructor, before this class's fields are set
    }
    overlay.invalidateSelf();
    if (target != null) {
      target.invalidate();
    }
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

  /**
   * The animate flag is ignored here, so the badge vanishes at once, whereas the library's
   * QBadgeView plays a dismiss animation when animate is true.
   */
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

  private void drawBadge(Canvas canvas, int targetWidth) {
    if (badgeNumber == 0) {
      return;
    }
    float right = targetWidth - offsetX;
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

  private final class BadgeDrawable extends Drawable {
    @Override
    public void draw(Canvas canvas) {
      drawBadge(canvas, getBounds().width());
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
    }
  }
}
