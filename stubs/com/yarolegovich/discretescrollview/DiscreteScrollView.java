// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (com.yarolegovich:discrete-scrollview,
// JCenter only, not served by the registry): a horizontal RecyclerView that snaps one item to the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

public class DiscreteScrollView extends RecyclerView {
  private final LinearLayoutManager layoutManager;
  private final PagerSnapHelper snapHelper = new PagerSnapHelper();
  private DiscreteScrollItemTransformer itemTransformer;

  public DiscreteScrollView(Context context) {
    this(context, null);
  }

  public DiscreteScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiscreteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Always horizontal here; the library's own layout manager also reads an orientation attribute
    // and can scroll vertically.
    layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    setLayoutManager(layoutManager);
    snapHelper.attachToRecyclerView(this);
    addOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        applyItemTransformation();
      }
    });
  }

  /** The adapter position of the item snapped to the centre, or -1 with no items. */
  public int getCurrentItem() {
    View snapped = snapHelper.findSnapView(layoutManager);
    return snapped == null ? NO_POSITION : getChildAdapterPosition(snapped);
  }

  public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
    this.itemTransformer = transformer;
    applyItemTransformation();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    applyItemTransformation();
  }

  private void applyItemTransformation() {
    if (itemTransformer == null) {
      return;
    }
    float center = getWidth() / 2f;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      float childCenter = (child.getLeft() + child.getRight()) / 2f;
      float width = Math.max(1, child.getWidth());
      float position = Math.max(-1f, Math.min(1f, (childCenter - center) / width));
      itemTransformer.transformItem(child, position);
    }
  }
}
