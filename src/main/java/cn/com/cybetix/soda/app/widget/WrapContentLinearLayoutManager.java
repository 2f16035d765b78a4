package cn.com.cybetix.soda.app.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the IndexOutOfBoundsException RecyclerView throws when an
 * adapter's data changes without a matching notify call ("Inconsistency detected"): the layout pass
 * is dropped and the next one catches up.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

  /** A vertical list, as LinearLayoutManager(Context) gives. */
  public WrapContentLinearLayoutManager(Context context) {
    super(context);
  }

  public WrapContentLinearLayoutManager(Context context, int orientation) {
    super(context, orientation, false);
  }

  public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      Log.e("WrapContentLLM", "onLayoutChildren", e);
    }
  }
}
