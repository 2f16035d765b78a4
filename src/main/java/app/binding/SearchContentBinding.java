/*
 * Binds a search screen's ConstraintLayout holding a clear text button, a search field, a list, a
 * refresh layout, a reference row and a view stub. Only bind is offered, so the view tree must
 * already have been inflated elsewhere before this is called.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cybetix.soda.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reference;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the stub as found at bind time; once a ViewStub is inflated it removes itself from the
   * hierarchy, and this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub viewStub;

  private SearchContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClear,
      @NonNull EditText edSearch, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout reference, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.edSearch = edSearch;
    this.recyclerView = recyclerView;
    this.reference = reference;
    this.refreshLayout = refreshLayout;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContentBinding bind(@NonNull View rootView) {
    // id holds the view last looked up, so a missing one can be reported by name.
    int id;
    // Six lookups run in field order and the first miss ends the block; e.g. a tree lacking
    // ed_search reports ed_search and skips the four later ids.
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reference;
      LinearLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh layout here is a descendant looked up by id, not the root.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_stub;
      // bind expects the stub to still be in the tree; an inflated ViewStub has removed itself, so
      // binding after that cannot return it.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException.
      return new SearchContentBinding((ConstraintLayout) rootView, btnClear, edSearch, recyclerView,
          reference, refreshLayout, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
