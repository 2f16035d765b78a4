package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives the IndexOutOfBoundsException RecyclerView throws when an
 * adapter's data changes without a matching notify call ("Inconsistency detected"): the layout pass
 * is dropped and the next one catches up.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

  public WrapContentGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  public WrapContentGridLayoutManager(Context context, int spanCount, int orientation,
      boolean reverseLayout) {
    super(context, spanCount, orientation, reverseLayout);
  }

  @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      Log.e("WrapContentGLM", "onLayoutChildren", e);
    }
  }
}
