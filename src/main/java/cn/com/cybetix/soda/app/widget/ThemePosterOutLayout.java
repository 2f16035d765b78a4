/*
 * Stacks its children as staggered posters at a fixed width wider than the screen, then sizes and
 * shifts itself to fit. The constructor computes that width; a one-shot global layout listener
 * later offsets each child downward, derives the stack height, stores it in the layout params and
 * heightSpec, and translates the whole layout toward the parent's center. onMeasure ignores the
 * parent's specs and uses only the stored values.
 */
package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import cn.com.cybetix.soda.R;
import app.util.ScreenUtils;

public class ThemePosterOutLayout extends LinearLayout {

  /**
   * Zero means the stack height has not been computed yet, and onMeasure then uses widthSpec for
   * both axes.
   */
  private int heightSpec = 0;
  private int widthSpec;
  private int baseWidth;
  private int stackHeight;

  protected boolean isGame = false;

  public ThemePosterOutLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ThemePosterOutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public ThemePosterOutLayout(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(attrs);

    registerLayoutListener();
  }

  /**
   * Called only with a child that has children, so the branch depends on isGame alone: half the
   * first grandchild's height, or half of the child's width plus 10 dp.
   */
  private int computeChildOffset(ViewGroup parent) {
    final int offsetX = ScreenUtils.dpToPx(10);
    int translationY;
    if (parent.getChildCount() > 0 && !isGame) {
      translationY = (int) (parent.getChildAt(0).getHeight() * (1 / 2F));
    } else {
      translationY = (parent.getWidth() + offsetX) / 2;
    }
    return translationY;
  }

  private void readAttributes(AttributeSet attrs) {
    try {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemePosterOutLayout);
      isGame = a.getBoolean(R.styleable.ThemePosterOutLayout_isGame, isGame);
      a.recycle();
    } catch (Exception e) {
      e.printStackTrace();
    }

    final int margin = ScreenUtils.dpToPx(16);
    int midWidth =
        (int) ((getContext().getResources().getDisplayMetrics().widthPixels - margin * 2) * 1.12F);
    // If dpToPx(16) returns 48, a 1080 px wide screen gives (1080 - 96) * 1.12 = 1102 px, wider
    // than the screen itself.
    baseWidth = midWidth;

    stackHeight = baseWidth;
    widthSpec = MeasureSpec.makeMeasureSpec(stackHeight, MeasureSpec.EXACTLY);
  }

  private void registerLayoutListener() {
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ViewParent parent = getParent();
        if (parent instanceof View) {
          View parentView = (View) parent;
          int childCount = getChildCount();
          if (childCount > 0) {
            // Removed on the first layout that has a parent and children, so offsets and size are
            // computed once; later changes, including setAsGame, do not redo them.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);

            int maxChildHeight = 0;
            for (int idx = 0; idx < childCount; idx++) {
              try {
                View childView = getChildAt(idx);
                if (childView instanceof ViewGroup && ((ViewGroup) childView).getChildCount() > 0) {
                  ViewGroup stackView = (ViewGroup) childView;
                  int translationY = computeChildOffset(stackView);
                  // Earlier children move down further: with 3 children and an offset of 150,
                  // translations are 300, 150 and 0.
                  childView.setTranslationY(translationY * (childCount - idx - 1));
                  if (maxChildHeight == 0) {
                    maxChildHeight = childView.getHeight();
                  } else {
                    maxChildHeight = Math.min(maxChildHeight, childView.getHeight());
                  }

                  if (idx == childCount - 1) {
                    // Computed only when the last child is a non-empty group, using that child's
                    // offset: smallest height 400 with 3 children and offset 150 gives 400 + 2 *
                    // 150 = 700.
                    stackHeight = maxChildHeight + (childCount - 1) * translationY;
                    heightSpec = MeasureSpec.makeMeasureSpec(stackHeight, MeasureSpec.EXACTLY);

                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.height = stackHeight;
                    setLayoutParams(lp);
                  }
                } else {
                  childView.setTranslationY((childCount - idx - 1) * (childView.getWidth() / 2));
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            if (getChildCount() > 0) {
              // Shift the stack so that it is centered within the parent's content area
              int realWidth = parentView.getWidth() - getPaddingLeft() - getPaddingRight();
              int realHeight = parentView.getHeight() - getPaddingTop() - getPaddingBottom();
              // Overhang of the first, most shifted child past the content height, less 5 dp; the
              // layout then moves up by half of it.
              float redundantHeight =
                  getChildAt(0).getHeight() + getChildAt(0).getTranslationY()
                      - ScreenUtils.dpToPxInContext(getContext(), 5)
                      - realHeight;
              float translationY = redundantHeight * (1 / 2F);
              setTranslationY(-translationY);

              // Half the amount baseWidth exceeds the content width, shifting the wider layout
              // left to center it; 1102 against 1080 gives 11.
              float translationX = (baseWidth - realWidth) * (1 / 2F);
              setTranslationX(-translationX);
            }
          }
        }
      }
    });
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (heightSpec == 0) {
      super.onMeasure(widthSpec, widthSpec);
    } else {
      super.onMeasure(widthSpec, heightSpec);
    }
  }

  public void setAsGame(boolean asGame) {
    if (isGame != asGame) {
      isGame = asGame;
    }
  }
}
