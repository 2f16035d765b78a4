/*
 * Binds an already inflated view to its list and button. It checks both children and fails with
 * the resource name of the missing one before casting the root to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

/**
 * A list with a button under it (register_hobby_layout): the hobby grid and the next button.
 */
public final class RecyclerContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView btnOk;

  private RecyclerContentBinding(LinearLayout rootView, RecyclerView recyclerView,
      TextView btnOk) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnOk = btnOk;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerContentBinding bind(View rootView) {
    int id;
    // recycler_view is looked up before btn_ok, so if both are absent the error names
    // recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }
      // The cast requires the root passed to bind to be a LinearLayout.
      return new RecyclerContentBinding((LinearLayout) rootView, recyclerView, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
