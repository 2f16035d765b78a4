/*
 * Binds the report bottom dialog: a LinearLayout root holding a list and a confirm button. inflate
 * builds the layout and calls bind. bind resolves btn_ok and then recycler_view, throwing and
 * naming whichever is absent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StrangerReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RecyclerView recyclerView;

  private StrangerReportDialogBinding(@NonNull LinearLayout rootView, @NonNull Button okButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StrangerReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the dialog's own LinearLayout as the returned root for the cast in bind.
    // Attaching, when asked for, happens by hand and then requires a non-null parent.
    View root = inflater.inflate(R.layout.stranger_report_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StrangerReportDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new StrangerReportDialogBinding((LinearLayout) rootView, okButton, recyclerView);
    }
    // getResourceName maps the id back to its package-qualified resource name. For example, a
    // missing list is reported by the full resource name of recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
